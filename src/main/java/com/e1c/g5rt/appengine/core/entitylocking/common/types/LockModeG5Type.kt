package com.e1c.g5rt.appengine.core.entitylocking.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * The lock type: a lock, which has a lock mode.
 */
public class LockModeG5Type private constructor() : G5TypeSpec("Lock") {

    public companion object {

        @JvmField
        public val INSTANCE: LockModeG5Type = LockModeG5Type()
    }
}
