/*
 * Resolves compile-time meta objects for entity-locking types. Lock entry, lock manager and lock
 * mode types are matched by equality against their single INSTANCE values and answered with shared
 * meta objects. Each DataLockG5Type is matched by class instead, because its members depend on its
 * lock space: that definition is loaded from runtime metadata and handed to a
 * DataLockMetaObjectBuilder. Any other type yields null.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.internal

import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.MetaObjectProvider
import com.e1c.g5rt.appengine.core.bsl.compiletime.util.BuilderMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockEntryG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockManagerG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockModeG5Type
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockEntryMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockManagerMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockModeMetaObject
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject

public class BslMetaObjectProvider(private val mdProvider: IRtMetadataProvider) : MetaObjectProvider {

    public override fun getMetaObjectWithoutModuleMethods(type: G5TypeSpec, env: ICompileEnvironment) : ICompileTimeMetaObject? =
        when (type) {
            LockEntryG5Type.INSTANCE -> {
                LockEntryMetaObject.instance
            }

            LockManagerG5Type.INSTANCE -> {
                LockManagerMetaObject.instance
            }

            LockModeG5Type.INSTANCE -> {
                LockModeMetaObject.instance
            }

            is DataLockG5Type -> {
                // A new builder is created on each call, so the lock space lookup below runs every
                // time a data lock type is resolved.
                BuilderMetaObject(DataLockMetaObjectBuilder(type, findLockSpace(type)))
            }

            else -> null
        }

    /**
     * Builds the metadata path from the owner's qualified name and the lock space name carried by
     * the data lock type, then asks the metadata provider for the LockSpaceDefinition at that
     * path.
     */
    private fun findLockSpace(dataLockType: DataLockG5Type): LockSpaceDefinition =
        mdProvider.getRtMetadata(
            LockSpaceDefinition.lockSpacePath(dataLockType.lockSpaceOwner().qualifiedName(), dataLockType.lockSpaceName()),
            LockSpaceDefinition::class.java
        )
}
