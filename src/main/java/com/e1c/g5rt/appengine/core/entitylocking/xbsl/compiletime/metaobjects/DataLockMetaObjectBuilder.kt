/*
 * Declares the compile-time members of one data lock type from the fields of its lock space.
 * declareMembers emits them in order: a single named-parameter constructor, one property per lock
 * space field, and a ToString function returning a string. Each member is tagged with a Marker
 * through MemberCallbacks, so the kind of every member stays known. For a lock space with fields A
 * and B, this gives a constructor (LockMode, A, B), properties A and B, and ToString.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects

import com.e1c.g5rt.appengine.core.bsl.compiletime.util.MemberCallbacks
import com.e1c.g5rt.appengine.core.bsl.compiletime.util.MetaObjectBuilder
import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceField
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockModeG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockEntryG5Type
import com.e1c.g5rt.types.annotations.NamedParamsG5Annotation
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.UndefinedG5Type
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.xbsl.api.Skipped
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaConstructor
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaFunction
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaProperty
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter

public class DataLockMetaObjectBuilder(dataLockType: DataLockG5Type, private val lockSpace: LockSpaceDefinition) :
    MetaObjectBuilder<DataLockG5Type, DataLockMetaObjectBuilder.Marker>(dataLockType) {

    /**
     * One tag per kind of declared member; every field property carries the same FIELD_PROPERTY
     * tag.
     */
    public enum class Marker {
        ALL_FIELDS_CONSTRUCTOR, FIELD_PROPERTY, TO_STRING_METHOD
    }

    /**
     * Shared first constructor parameter, restricted to DataLockModeG5Type. Its default comes from
     * the bound defaultLockMode reference, so an omitted lock mode means EXCLUSIVE.
     */
    private val lockModeParameter: BslMetaParameter = BslMetaParameter.param(
        "LockMode",
        "РежимБлокировки",
        this::defaultLockMode,
        listOf(DataLockModeG5Type.INSTANCE)
    )

    public override fun declareMembers(callbacks: MemberCallbacks<Marker>) {
        addConstructor(callbacks)
        for (field in lockSpace.fields()) {
            addFieldProperty(callbacks, field)
        }
        addToStringMethod(callbacks)
    }

    private fun addConstructor(callbacks: MemberCallbacks<Marker>) {
        // Capacity is one more than the field count, to hold the lock mode parameter first. Field
        // parameters then follow lockSpace.fields() order, each typed by its field and defaulting
        // to the Skipped marker rather than to a value.
        val params = ArrayList<BslMetaParameter>(lockSpace.fields().size + 1).apply {
            add(lockModeParameter)
            for (field in lockSpace.fields()) {
                add(BslMetaParameter.param(field.name().getName(), this@DataLockMetaObjectBuilder::skipped, field.type()))
            }
        }
        callbacks.add(
            BslCtMetaConstructor(ownerType(), params, NamedParamsG5Annotation.NAMED_PARAMS_ANN),
            Marker.ALL_FIELDS_CONSTRUCTOR
        )
    }

    private fun addFieldProperty(callbacks: MemberCallbacks<Marker>, field: LockSpaceField) {
        // A field property may also be left undefined
        val propertyType = LockEntryG5Type.convertFieldTypes(field.type().asTypeSet().union(UndefinedG5Type.INSTANCE)).asTypeSet()
        callbacks.add(
            BslCtMetaProperty(ownerType(), field.name(), propertyType, true),
            Marker.FIELD_PROPERTY
        )
    }

    private fun addToStringMethod(callbacks: MemberCallbacks<Marker>) {
        callbacks.add(
            BslCtMetaFunction(
                ownerType(),
                QNames.inStd("ToString", "ВСтроку"),
                listOf(StringG5Type.INSTANCE),
                emptyList<BslMetaParameter>(),
                true
            ),
            Marker.TO_STRING_METHOD
        )
    }

    private fun defaultLockMode(): DataLockMode {
        return DataLockMode.EXCLUSIVE
    }

    /**
     * Default for each field constructor parameter, so an omitted field argument yields
     * Skipped.INSTANCE instead of a field value.
     */
    private fun skipped(): Any {
        return Skipped.INSTANCE
    }
}
