package com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata

/**
 * The runtime metadata of one lock space: its fields, in declaration order.
 */
public class LockSpaceDefinition(private val fields: List<LockSpaceField>) {

    public fun fields(): List<LockSpaceField> = fields

    public companion object {

        /**
         * The runtime metadata path a lock space is stored under, one per owner and lock space
         * name.
         */
        @JvmStatic
        public fun lockSpacePath(ownerQualifiedName: String, lockSpaceName: String): String =
            "$ownerQualifiedName/LockSpaces/$lockSpaceName"
    }
}
