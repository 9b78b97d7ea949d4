package com.e1c.g5rt.appengine.core.entitylocking.common.types

/**
 * Another name for [LockModeG5Type.INSTANCE], the name the generated meta-objects read.
 */
public object LockType {

    @JvmField
    public val LOCK: LockModeG5Type = LockModeG5Type.INSTANCE
}
