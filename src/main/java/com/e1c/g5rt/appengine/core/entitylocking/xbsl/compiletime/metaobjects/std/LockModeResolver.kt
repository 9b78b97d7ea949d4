/*
 * Contract that derives a lock mode value from a given data lock object.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

public interface LockModeResolver<TDataLock, TLockMode> {

    public fun resolveLockMode(dataLock: TDataLock): TLockMode
}
