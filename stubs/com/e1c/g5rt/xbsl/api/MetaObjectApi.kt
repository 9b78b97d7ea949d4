// Stand-in for the host platform's meta-object API: called members only.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.utils.common.Term
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter

/** Where a module is compiled. */
public interface ICompileEnvironment

/** A running script's process. */
public interface IBslProcess

/** The value of a parameter left out of a call. */
public enum class Skipped { INSTANCE; override fun toString(): String = "Skipped" }

public interface ICompileTimeMetaMethod {

    public fun name(): Term

    /** The types of the value returned, or null for a method that returns none. */
    public fun resultTypes(): Collection<IG5Type>?

    public fun parameters(): List<BslMetaParameter>
}

public interface ICompileTimeMetaProperty {

    public fun name(): Term

    public fun types(): Collection<IG5Type>

    public fun isWritable(): Boolean
}

/** What the compiler knows of a type's members. */
public interface ICompileTimeMetaObject {

    public fun owner(): G5TypeSpec

    public fun getPermanentMetaProperties(): Collection<ICompileTimeMetaProperty>

    public fun getPermanentMetaMethods(): Collection<ICompileTimeMetaMethod>
}

public abstract class CompileMetaObjectBase : ICompileTimeMetaObject {

    override fun getPermanentMetaProperties(): Collection<ICompileTimeMetaProperty> = emptyList()

    override fun getPermanentMetaMethods(): Collection<ICompileTimeMetaMethod> = emptyList()
}

/** A method as the runtime calls it: by its number. */
public interface IMetaMethod {

    public fun number(): Int

    public fun name(): Term
}

/** A property as the runtime reads and sets it: by its number. */
public interface IMetaProperty {

    public fun number(): Int

    public fun name(): Term
}

/**
 * The runtime side of a meta-object: its members numbered as its compile-time meta-object lists
 * them.
 */
public abstract class MetaObjectBase {

    public abstract fun owner(): G5TypeSpec

    public open fun getPermanentMetaProperties(): Collection<IMetaProperty> = emptyList()

    public open fun getPermanentMetaMethods(): Collection<IMetaMethod> = emptyList()

    /** The methods numbered in list order, the first one with firstNumber. */
    protected fun createMethodsList(firstNumber: Int, methods: List<ICompileTimeMetaMethod>): List<IMetaMethod> =
        methods.mapIndexed { index, method -> Member(firstNumber + index, method.name()) }

    /** The meta-object's properties numbered in order from 0. */
    protected fun createPropertiesList(metaObject: ICompileTimeMetaObject): List<IMetaProperty> =
        metaObject.getPermanentMetaProperties().mapIndexed { index, property -> Member(index, property.name()) }

    private class Member(private val number: Int, private val name: Term) : IMetaMethod, IMetaProperty {

        override fun number(): Int = number

        override fun name(): Term = name
    }
}
