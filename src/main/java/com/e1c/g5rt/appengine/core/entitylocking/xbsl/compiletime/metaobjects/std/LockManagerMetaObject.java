/*
 * Builds, once, the compile-time description of the lock manager, which has two Lock overloads
 * with the same English and Russian names. The first takes a readable collection of LOCK values,
 * and the second takes one LOCK value. Both pass null for result and return types.
 * LockManagerDemux reads the overloads by the order they are added in.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockManagerType;
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaMethods;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class LockManagerMetaObject extends CompileMetaObjectBase {
    //<editor-fold defaultstate="collapsed" desc="Type specs">
    public static final G5TypeSpec spec = LockManagerType.LOCK_MANAGER;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Singleton">
    public static final LockManagerMetaObject instance = new LockManagerMetaObject();
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Construction">
    private LockManagerMetaObject()  { }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Methods">
    private final List<ICompileTimeMetaMethod> methods = buildMethods();

    public List<? extends ICompileTimeMetaMethod> getMethods() {
        return methods;
    }

    /**
     * This builder also runs during static construction of instance, and it depends on spec
     * already being set above.
     */
    private static List<ICompileTimeMetaMethod> buildMethods() {
        final ImmutableList.Builder<ICompileTimeMetaMethod> builder = ImmutableList.builderWithExpectedSize(2);
        // The name, type, default and flag arrays each hold one entry for the single parameter,
        // and they stay aligned by index.
        final String[][] paramNames = new String[][] { { "Locks",  "Блокировки" } };
        // The parameter type is a one-element type set holding a readable collection whose element
        // type set is just LOCK.
        final Collection[] paramTypes = new Collection[] { G5TypeSet.typeSet(new IG5Type[] { ReadableCollectionG5Type.INSTANCE.specialize(new Set[] { G5TypeSet.typeSet(new IG5Type[] { LockType.LOCK }) }) }) };
        final Object[] paramDefaults = new Object[] { null };
        final Set[] paramFlags = new Set[] { Collections.emptySet() };
        // The collection overload is added first, so it becomes method 0, which the demux casts to
        // IG5ReadableCollection.
        builder.add(CompileTimeMetaMethods.meth(spec, Term.term("Lock", "Заблокировать"), null, null, paramTypes, paramNames, paramDefaults, paramFlags, Collections.emptySet()));
        final String[][] paramNames2 = new String[][] { { "Lock",  "Блокировка" } };
        // Same shape as above, but the parameter is a single LOCK value.
        final Collection[] paramTypes2 = new Collection[] { G5TypeSet.typeSet(new IG5Type[] { LockType.LOCK }) };
        final Object[] paramDefaults2 = new Object[] { null };
        final Set[] paramFlags2 = new Set[] { Collections.emptySet() };
        // Added second, so it becomes method 1, which the demux passes straight to lock.
        builder.add(CompileTimeMetaMethods.meth(spec, Term.term("Lock", "Заблокировать"), null, null, paramTypes2, paramNames2, paramDefaults2, paramFlags2, Collections.emptySet()));
        return builder.build();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Special overridden methods">
    @Override
    public G5TypeSpec owner() {
        // Returns the LOCK_MANAGER spec that LockManagerDemux also reports.
        return spec;
    }

    @Override
    public Collection getPermanentMetaMethods() {
        return getMethods();
    }
    //</editor-fold>
}
