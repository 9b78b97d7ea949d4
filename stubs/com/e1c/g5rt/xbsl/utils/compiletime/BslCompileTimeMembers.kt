// Stand-in for the host platform's compile-time member classes: called members only.
package com.e1c.g5rt.xbsl.utils.compiletime

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.annotations.NamedParamsG5Annotation
import com.e1c.g5rt.utils.common.Term
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaProperty

/** A parameter: its names, the types it accepts, and the value it takes when left out. */
public class BslMetaParameter private constructor(
    public val name: String, public val nameRu: String?, private val default: () -> Any?, public val types: List<IG5Type>
) {
    public fun defaultValue(): Any? = default()

    public companion object {

        public fun param(name: String, nameRu: String, default: () -> Any?, types: List<IG5Type>): BslMetaParameter =
            BslMetaParameter(name, nameRu, default, types)

        public fun param(name: String, default: () -> Any?, type: IG5Type): BslMetaParameter =
            BslMetaParameter(name, null, default, listOf(type))
    }
}

public class BslCtMetaConstructor(
    owner: G5TypeSpec, public val parameters: List<BslMetaParameter>, vararg annotations: NamedParamsG5Annotation
) {
    public val annotations: List<NamedParamsG5Annotation> = annotations.toList()
}

/** A method returning a value of resultTypes; overrides says it replaces a method of a base type. */
public class BslCtMetaFunction(
    owner: G5TypeSpec, private val name: Term, private val resultTypes: List<IG5Type>,
    private val parameters: List<BslMetaParameter>, overrides: Boolean
) : ICompileTimeMetaMethod {

    override fun name(): Term = name

    override fun resultTypes(): Collection<IG5Type> = resultTypes

    override fun parameters(): List<BslMetaParameter> = parameters
}

public class BslCtMetaProperty(owner: G5TypeSpec, name: Term, types: Set<IG5Type>, writable: Boolean) :
    CompileTimeMetaProperty(name, types, writable)
