/*
 * Handles runtime reads of the LockMode property on a lock and passes them to a LockModeResolver.
 * Its property list comes from the LockModeMetaObject singleton, where LockMode is the only entry,
 * at number 0. The property is read-only, and any other number throws IllegalStateException.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;

import java.util.Collection;
import java.util.List;

public final class LockModeMetaObjectDemux extends MetaObjectBase implements IMetaConstructorInvocationDemux, IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux {

    private final List<IMetaProperty> properties;

    private final LockModeResolver delegate;

    public LockModeMetaObjectDemux(LockModeResolver delegate) {
        this.delegate = delegate;
        // Only properties are built, because the description declares no methods.
        this.properties = createPropertiesList(LockModeMetaObject.instance);
    }

    @Override
    public G5TypeSpec owner() {
        return LockModeMetaObject.spec;
    }

    public List<? extends IMetaProperty> getProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(final int metaPropertyNumber, final Object instance, final IBslProcess inProcess) {
        switch (metaPropertyNumber) {
            case 0: // LockMode : РежимБлокировки
                // The resolver computes the mode from the lock instance itself, and the process
                // argument is not used.
                return delegate.resolveLockMode(instance);
        }
        // Unknown numbers fail here, with the number as the message.
        throw new IllegalStateException(Integer.toString(metaPropertyNumber));
    }

    @Override
    public void setPropertyN(final int metaPropertyNumber, final Object instance, final Object value, final IBslProcess inProcess) {
        // LockMode is read-only, so every write fails here, including number 0.
        throw new IllegalStateException(Integer.toString(metaPropertyNumber));
    }

    @Override
    public Collection getPermanentMetaProperties() {
        return getProperties();
    }

}
