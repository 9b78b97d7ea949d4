package com.e1c.g5rt.appengine.core.entitylocking.common.types

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type

/**
 * The lock entry type, generic in its type variable FieldType, the type of the entry's value.
 */
public class LockEntryG5Type private constructor() : G5TypeSpec("LockEntry") {

    public companion object {

        @JvmField
        public val INSTANCE: LockEntryG5Type = LockEntryG5Type()

        /**
         * LockEntry with FieldType bound to the given types.
         */
        @JvmStatic
        public fun convertFieldTypes(types: Set<IG5Type>): IG5Type = INSTANCE.specialize(arrayOf(types))
    }
}
