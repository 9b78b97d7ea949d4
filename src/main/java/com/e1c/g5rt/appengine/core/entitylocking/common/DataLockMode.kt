package com.e1c.g5rt.appengine.core.entitylocking.common

/**
 * How a data lock holds its data: EXCLUSIVE, the default, keeps every other lock out; SHARED lets
 * other shared locks in.
 */
public enum class DataLockMode {
    EXCLUSIVE, SHARED
}
