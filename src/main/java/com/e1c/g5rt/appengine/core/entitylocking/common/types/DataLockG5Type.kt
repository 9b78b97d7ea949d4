package com.e1c.g5rt.appengine.core.entitylocking.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * The data lock type of one lock space, named after the type that owns the lock space and the
 * lock space's name.
 */
public class DataLockG5Type(private val lockSpaceOwner: G5TypeSpec, private val lockSpaceName: String) :
    G5TypeSpec("${lockSpaceOwner.qualifiedName()}.DataLock.$lockSpaceName") {

    public fun lockSpaceOwner(): G5TypeSpec = lockSpaceOwner

    public fun lockSpaceName(): String = lockSpaceName
}
