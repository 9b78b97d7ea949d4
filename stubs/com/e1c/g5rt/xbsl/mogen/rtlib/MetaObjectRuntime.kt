// Stand-in for the host platform's meta-object generator runtime: called members only.
package com.e1c.g5rt.xbsl.mogen.rtlib

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.utils.common.Term
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter

/** Gives the object a type's constructor or global name stands for; the default has none. */
public interface IMetaConstructorInvocationDemux {

    public fun getInstance(inProcess: IBslProcess): Any? = throw IllegalStateException("no instance")
}

/** Calls a method by its number; the default knows none. */
public interface IMetaMethodInvocationDemux {

    public fun callMethodN(metaMethodNumber: Int, instance: Any?, params: Array<Any?>, inProcess: IBslProcess): Any? =
        throw IllegalStateException(metaMethodNumber.toString())
}

/** Reads and sets a property by its number; the default knows none. */
public interface IMetaPropertyInvocationDemux {

    public fun getPropertyN(metaPropertyNumber: Int, instance: Any?, inProcess: IBslProcess): Any? =
        throw IllegalStateException(metaPropertyNumber.toString())

    public fun setPropertyN(metaPropertyNumber: Int, instance: Any?, value: Any?, inProcess: IBslProcess): Unit =
        throw IllegalStateException(metaPropertyNumber.toString())
}

/**
 * The methods of generated meta-objects. baseOwner, where given, is the type whose method this one
 * overrides; resultTypes is null for a method that returns nothing.
 */
public object CompileTimeMetaMethods {

    @JvmStatic
    public fun meth(owner: G5TypeSpec, name: Term, baseOwner: IG5Type?, resultTypes: Set<IG5Type>?, flags: Set<*>): ICompileTimeMetaMethod =
        meth(owner, name, baseOwner, resultTypes, emptyArray(), emptyArray(), emptyArray(), emptyArray(), flags)

    /** Parameter i is named paramNames[i] (English, Russian), typed paramTypes[i], defaulting to paramDefaults[i]. */
    @JvmStatic
    public fun meth(
        owner: G5TypeSpec, name: Term, baseOwner: IG5Type?, resultTypes: Set<IG5Type>?,
        paramTypes: Array<out Collection<IG5Type>>, paramNames: Array<out Array<String>>, paramDefaults: Array<out Any?>,
        paramFlags: Array<out Set<*>>, flags: Set<*>
    ): ICompileTimeMetaMethod {
        val parameters = paramTypes.indices.map { i ->
            BslMetaParameter.param(paramNames[i][0], paramNames[i][1], { paramDefaults[i] }, paramTypes[i].toList())
        }
        return object : ICompileTimeMetaMethod {
            override fun name(): Term = name
            override fun resultTypes(): Collection<IG5Type>? = resultTypes
            override fun parameters(): List<BslMetaParameter> = parameters
        }
    }
}

/** A property of a generated meta-object; baseOwner, where given, is the type whose property it overrides. */
public open class CompileTimeMetaProperty(
    private val name: Term, private val types: Collection<IG5Type>, private val writable: Boolean
) : ICompileTimeMetaProperty {

    override fun name(): Term = name

    override fun types(): Collection<IG5Type> = types

    override fun isWritable(): Boolean = writable

    public companion object {

        @JvmStatic
        public fun prop(owner: G5TypeSpec, name: Term, baseOwner: IG5Type?, types: Set<IG5Type>, writable: Boolean, flags: Set<*>): ICompileTimeMetaProperty =
            CompileTimeMetaProperty(name, types, writable)
    }
}
