/*
 * Builds, once, a compile-time description with a single property, LockMode, which is typed by the
 * lock mode type. The owner spec is the LOCK type, not LockModeType, so the property is declared
 * on locks and only its value has the lock mode type. LockModeMetaObjectDemux builds its runtime
 * property list from this singleton.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockModeType;
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaProperty;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class LockModeMetaObject extends CompileMetaObjectBase {
    //<editor-fold defaultstate="collapsed" desc="Type specs">
    public static final G5TypeSpec spec = LockType.LOCK;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Singleton">
    public static final LockModeMetaObject instance = new LockModeMetaObject();
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Construction">
    private LockModeMetaObject()  { }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Properties">
    private final List<ICompileTimeMetaProperty> properties = buildProperties();

    public List<? extends ICompileTimeMetaProperty> getProperties() {
        return properties;
    }

    /**
     * Like the other builders, this runs while instance is being constructed, so spec must already
     * be set.
     */
    private static List<ICompileTimeMetaProperty> buildProperties() {
        final ImmutableList.Builder<ICompileTimeMetaProperty> builder = ImmutableList.builderWithExpectedSize(1);
        // The only allowed type for the property value is LOCK_MODE.
        final Set<IG5Type> fieldTypes = G5TypeSet.typeSet(new IG5Type[] { LockModeType.LOCK_MODE });
        // LockMode is the only property, so it takes index 0, which the demux resolves.
        builder.add(CompileTimeMetaProperty.prop(spec, Term.term("LockMode", "РежимБлокировки"), null, fieldTypes, false, Collections.emptySet()));
        return builder.build();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Special overridden methods">
    @Override
    public G5TypeSpec owner() {
        // This is LockType.LOCK, which is also the type LockManagerMetaObject's parameters accept.
        return spec;
    }

    @Override
    public Collection getPermanentMetaProperties() {
        // The list is immutable and built once, and there are no methods to expose.
        return getProperties();
    }
    //</editor-fold>
}
