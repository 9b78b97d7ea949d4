/*
 * Builds, once, the compile-time description of the lock entry type. It has a ToString method that
 * returns String, a Value property typed by the FieldType type variable, and a Boolean Use
 * property. The lists are built during construction of the single shared instance, and
 * LockEntryDemux builds its runtime lists from that instance. Every member has an English and a
 * Russian name.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockEntryType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaMethods;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class LockEntryMetaObject extends CompileMetaObjectBase {
    //<editor-fold defaultstate="collapsed" desc="Type specs">
    public static final G5TypeSpec spec = LockEntryType.LOCK_ENTRY;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Singleton">
    public static final LockEntryMetaObject instance = new LockEntryMetaObject();
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Construction">
    private LockEntryMetaObject()  { }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Methods">
    private final List<ICompileTimeMetaMethod> methods = buildMethods();

    public List<? extends ICompileTimeMetaMethod> getMethods() {
        return methods;
    }

    /**
     * Runs while the static instance is being constructed, so it needs spec to be declared above
     * instance. Static fields initialize in textual order, and otherwise spec would still be null
     * here.
     */
    private static List<ICompileTimeMetaMethod> buildMethods() {
        // The expected size of 1 matches the one method added below.
        final ImmutableList.Builder<ICompileTimeMetaMethod> builder = ImmutableList.builderWithExpectedSize(1);
        // The result type set holds only String.
        final Set<IG5Type> resultTypes = G5TypeSet.typeSet(new IG5Type[] { StringG5Type.INSTANCE });
        // ToString is the only method and so takes index 0, which LockEntryDemux dispatches as
        // method 0.
        builder.add(CompileTimeMetaMethods.meth(spec, Term.term("ToString", "ВСтроку"), ObjectG5Type.INSTANCE, resultTypes, Collections.emptySet()));
        return builder.build();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Properties">
    private final List<ICompileTimeMetaProperty> properties = buildProperties();

    public List<? extends ICompileTimeMetaProperty> getProperties() {
        return properties;
    }

    private static List<ICompileTimeMetaProperty> buildProperties() {
        final ImmutableList.Builder<ICompileTimeMetaProperty> builder = ImmutableList.builderWithExpectedSize(2);
        // The type is a type variable named FieldType rather than a concrete type.
        final Set<IG5Type> fieldTypes = ImmutableSet.of(G5TypeVariable.typeVariable("FieldType"));
        // Value is added first, so it is property 0 for LockEntryDemux.
        builder.add(CompileTimeMetaProperty.prop(spec, Term.term("Value", "Значение"), null, fieldTypes, false, Collections.emptySet()));
        final Set<IG5Type> useFieldTypes = G5TypeSet.typeSet(new IG5Type[] { BooleanG5Type.INSTANCE });
        // Use is added second with a Boolean type, so it is property 1 for LockEntryDemux.
        builder.add(CompileTimeMetaProperty.prop(spec, Term.term("Use", "Использование"), null, useFieldTypes, false, Collections.emptySet()));
        return builder.build();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Special overridden methods">
    @Override
    public G5TypeSpec owner() {
        // The same spec is returned by LockEntryDemux.owner, which ties the runtime side to this
        // description.
        return spec;
    }

    @Override
    public Collection getPermanentMetaProperties() {
        // Both lists are immutable and built once for each instance, so callers cannot change
        // them.
        return getProperties();
    }

    @Override
    public Collection getPermanentMetaMethods() {
        return getMethods();
    }
    //</editor-fold>
}
