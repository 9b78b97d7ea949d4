/*
 * Contract for lock field values: test whether a value is accepted, convert it to another value
 * type, or format it as text for a given process.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.xbsl.api.IBslProcess

public interface FieldValueConverter<TFieldValue : Any, TValue : Any> {

    public fun convert(fieldValue: TFieldValue): TValue

    public fun accepts(fieldValue: TFieldValue): Boolean

    public fun format(fieldValue: TFieldValue, process: IBslProcess): String
}
