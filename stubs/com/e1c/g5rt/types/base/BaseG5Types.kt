// Stand-in for the host platform's base types: called members only.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5TypeSpec

public class BooleanG5Type private constructor() : G5TypeSpec("Boolean") {
    public companion object { @JvmField public val INSTANCE: BooleanG5Type = BooleanG5Type() }
}

public class ObjectG5Type private constructor() : G5TypeSpec("Object") {
    public companion object { @JvmField public val INSTANCE: ObjectG5Type = ObjectG5Type() }
}

public class StringG5Type private constructor() : G5TypeSpec("String") {
    public companion object { @JvmField public val INSTANCE: StringG5Type = StringG5Type() }
}

public class UndefinedG5Type private constructor() : G5TypeSpec("Undefined") {
    public companion object { @JvmField public val INSTANCE: UndefinedG5Type = UndefinedG5Type() }
}
