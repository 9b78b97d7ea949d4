/*
 * Handles runtime calls on a lock entry by member number and passes each one to a
 * FieldValueConverter. The constructor builds the method and property lists once from the
 * LockEntryMetaObject singleton. The case numbers follow the order that class builds its members
 * in: ToString is method 0, and Value and Use are properties 0 and 1. No property can be written,
 * and any other number throws IllegalStateException.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;

import java.util.Collection;
import java.util.List;

public final class LockEntryDemux extends MetaObjectBase implements IMetaConstructorInvocationDemux, IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux {

    private final List<IMetaMethod> methods;
    private final List<IMetaProperty> properties;

    private final FieldValueConverter delegate;

    public LockEntryDemux(FieldValueConverter delegate) {
        this.delegate = delegate;
        // Both lists describe the same members that the shared compile-time description declares,
        // so this class shows nothing beyond them.
        this.methods = createMethodsList(0, LockEntryMetaObject.instance.getMethods());
        this.properties = createPropertiesList(LockEntryMetaObject.instance);
    }

    @Override
    public G5TypeSpec owner() {
        return LockEntryMetaObject.spec;
    }

    public List<? extends IMetaMethod> getMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(final int metaMethodNumber, final Object instance, final Object[] params, final IBslProcess inProcess) {
        switch (metaMethodNumber) {
            case 0: // ToString/0 : ВСтроку/0
                // ToString takes no arguments, so params is ignored and only the instance and
                // process reach the formatter.
                return delegate.format(instance, inProcess);
        }
        // Numbers with no case fall through to here, and the number becomes the message, so a call
        // with 3 fails with "3".
        throw new IllegalStateException(Integer.toString(metaMethodNumber));
    }

    public List<? extends IMetaProperty> getProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(final int metaPropertyNumber, final Object instance, final IBslProcess inProcess) {
        switch (metaPropertyNumber) {
            case 0: // Value : Значение
                // Value's declared type is the FieldType type variable, so the converter's result
                // is not held to one fixed type here.
                return delegate.convert(instance);
            case 1: // Use : Использование
                // Use is declared Boolean, and its answer is whether the converter accepts this
                // instance.
                return delegate.accepts(instance);
        }
        throw new IllegalStateException(Integer.toString(metaPropertyNumber));
    }

    @Override
    public void setPropertyN(final int metaPropertyNumber, final Object instance, final Object value, final IBslProcess inProcess) {
        // Value and Use are read-only, so even numbers 0 and 1 throw here.
        throw new IllegalStateException(Integer.toString(metaPropertyNumber));
    }

    @Override
    public Collection getPermanentMetaProperties() {
        return getProperties();
    }

    @Override
    public Collection getPermanentMetaMethods() {
        return getMethods();
    }

}
