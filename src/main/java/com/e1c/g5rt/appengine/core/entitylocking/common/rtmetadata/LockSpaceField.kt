package com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.utils.common.Term

/**
 * One field of a lock space: its name and the type of the values a lock holds in it.
 */
public class LockSpaceField(private val name: Term, private val type: IG5Type) {

    public fun name(): Term = name

    public fun type(): IG5Type = type
}
