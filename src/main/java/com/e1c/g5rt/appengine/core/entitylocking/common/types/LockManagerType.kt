package com.e1c.g5rt.appengine.core.entitylocking.common.types

/**
 * Another name for [LockManagerG5Type.INSTANCE], the name the generated meta-objects read.
 */
public object LockManagerType {

    @JvmField
    public val LOCK_MANAGER: LockManagerG5Type = LockManagerG5Type.INSTANCE
}
