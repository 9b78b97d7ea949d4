package com.e1c.g5rt.appengine.core.entitylocking.common.types

/**
 * Another name for [DataLockModeG5Type.INSTANCE], the name the generated meta-objects read.
 */
public object LockModeType {

    @JvmField
    public val LOCK_MODE: DataLockModeG5Type = DataLockModeG5Type.INSTANCE
}
