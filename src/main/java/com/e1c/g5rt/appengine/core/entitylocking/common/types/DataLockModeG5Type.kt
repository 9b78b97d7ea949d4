/*
 * Gives the DataLockMode type one shared instance, INSTANCE; the private constructor allows no
 * other.
 */
package com.e1c.g5rt.appengine.core.entitylocking.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * The type of DataLockMode values.
 */
public class DataLockModeG5Type private constructor() : G5TypeSpec("DataLockMode") {

    public companion object {

        @JvmField
        public val INSTANCE: DataLockModeG5Type = DataLockModeG5Type()
    }
}
