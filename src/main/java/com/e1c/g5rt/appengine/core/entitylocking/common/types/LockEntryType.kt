package com.e1c.g5rt.appengine.core.entitylocking.common.types

/**
 * Another name for [LockEntryG5Type.INSTANCE], the name the generated meta-objects read.
 */
public object LockEntryType {

    @JvmField
    public val LOCK_ENTRY: LockEntryG5Type = LockEntryG5Type.INSTANCE
}
