/*
 * Sends runtime calls on the lock manager to a LocksHolder. getInstance obtains the manager object
 * from the holder. The two Lock overloads are told apart only by method number: 0 locks a
 * collection through lockAll and 1 locks a single lock through lock. These numbers follow the
 * order LockManagerMetaObject adds the overloads in.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;

import java.util.Collection;
import java.util.List;

public final class LockManagerDemux extends MetaObjectBase implements IMetaConstructorInvocationDemux, IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux {

    private final List<IMetaMethod> methods;

    private final LocksHolder delegate;

    public LockManagerDemux(LocksHolder delegate) {
        this.delegate = delegate;
        // Only methods are listed, because the lock manager declares no properties.
        this.methods = createMethodsList(0, LockManagerMetaObject.instance.getMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return LockManagerMetaObject.spec;
    }

    @Override
    public Object getInstance(IBslProcess inProcess) {
        // The holder supplies the instance for each process, and this demux keeps no instance of
        // its own.
        return delegate.getInstance(inProcess);
    }

    public List<? extends IMetaMethod> getMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(final int metaMethodNumber, final Object instance, final Object[] params, final IBslProcess inProcess) {
        switch (metaMethodNumber) {
            case 0: // Lock/1 : Заблокировать/1
                // The collection overload casts its argument, which throws ClassCastException if
                // it is not a readable collection. Null is returned because Lock declares no
                // result.
                delegate.lockAll(instance, (IG5ReadableCollection) params[0]);
                return null;
            case 1: // Lock/1 : Заблокировать/1
                // The single-lock overload passes its argument on without a cast.
                delegate.lock(instance, params[0]);
                return null;
        }
        // Any number other than 0 or 1 ends here and becomes the exception message.
        throw new IllegalStateException(Integer.toString(metaMethodNumber));
    }

    @Override
    public Collection getPermanentMetaMethods() {
        return getMethods();
    }

}
