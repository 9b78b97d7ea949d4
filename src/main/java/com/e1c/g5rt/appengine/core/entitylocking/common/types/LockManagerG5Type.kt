package com.e1c.g5rt.appengine.core.entitylocking.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * The lock manager type, which takes locks for a process.
 */
public class LockManagerG5Type private constructor() : G5TypeSpec("LockManager") {

    public companion object {

        @JvmField
        public val INSTANCE: LockManagerG5Type = LockManagerG5Type()
    }
}
