// Stand-in for the host platform's collection types: called members only.
package com.e1c.g5rt.types.collections

import com.e1c.g5rt.types.G5TypeSpec

/**
 * The readable collection type, generic in the type of its elements.
 */
public class ReadableCollectionG5Type private constructor() : G5TypeSpec("ReadableCollection") {
    public companion object { @JvmField public val INSTANCE: ReadableCollectionG5Type = ReadableCollectionG5Type() }
}
