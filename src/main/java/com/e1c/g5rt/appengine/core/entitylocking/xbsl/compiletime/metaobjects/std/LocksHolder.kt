/*
 * getInstance obtains the lock container for a process; lock and lockAll then take that container
 * and add one lock or a collection of locks.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.xbsl.api.IBslProcess

public interface LocksHolder<TLocks, TLock> {

    public fun getInstance(process: IBslProcess): TLocks

    public fun lockAll(locks: TLocks, dataLocks: IG5ReadableCollection<TLock>)

    public fun lock(locks: TLocks, dataLock: TLock)
}
