// Stand-in for the host platform's type system: called members only.
package com.e1c.g5rt.types

/**
 * A type of the scripting language.
 */
public interface IG5Type {

    /**
     * The set holding this type alone.
     */
    public fun asTypeSet(): G5TypeSet = G5TypeSet.typeSet(arrayOf(this))
}

/**
 * A named type, possibly with its type variables bound to type sets, in order. Types are equal
 * when their names and type arguments are.
 */
public open class G5TypeSpec(private val qualifiedName: String, private val typeArguments: List<Set<IG5Type>> = emptyList()) : IG5Type {

    public fun qualifiedName(): String = qualifiedName

    /**
     * This type with its type variables bound, in order, to the given type sets.
     */
    public fun specialize(typeArguments: Array<out Set<IG5Type>>): IG5Type = G5TypeSpec(qualifiedName, typeArguments.toList())

    override fun equals(other: Any?): Boolean =
        other is G5TypeSpec && other.qualifiedName == qualifiedName && other.typeArguments == typeArguments

    override fun hashCode(): Int = qualifiedName.hashCode() * 31 + typeArguments.hashCode()

    override fun toString(): String =
        if (typeArguments.isEmpty()) qualifiedName else typeArguments.joinToString(", ", "$qualifiedName<", ">")
}

/**
 * A set of types, as a value may have any of several types; it keeps the order types were added.
 */
public class G5TypeSet private constructor(private val types: Set<IG5Type>) : AbstractSet<IG5Type>() {

    override val size: Int get() = types.size

    override fun iterator(): Iterator<IG5Type> = types.iterator()

    public fun union(type: IG5Type): G5TypeSet = G5TypeSet(types + type)

    public companion object {

        @JvmStatic
        public fun typeSet(types: Array<out IG5Type>): G5TypeSet = G5TypeSet(types.toCollection(LinkedHashSet()))
    }
}

/**
 * A type variable of a generic type, standing for the types it is bound to.
 */
public data class G5TypeVariable(private val name: String) : IG5Type {

    override fun toString(): String = name

    public companion object {

        @JvmStatic
        public fun typeVariable(name: String): G5TypeVariable = G5TypeVariable(name)
    }
}
