// Stand-in for the host platform's meta-object builder utilities: called members only.
package com.e1c.g5rt.appengine.core.bsl.compiletime.util

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty

/** Receives the members a builder declares, each with the builder's marker for it. */
public fun interface MemberCallbacks<M> {

    public fun add(member: Any, marker: M)
}

/** Declares the members of the meta-object of ownerType. */
public abstract class MetaObjectBuilder<T : G5TypeSpec, M>(private val ownerType: T) {

    public fun ownerType(): T = ownerType

    public abstract fun declareMembers(callbacks: MemberCallbacks<M>)
}

/** The meta-object made of what a builder declares, in the order declared. */
public class BuilderMetaObject<M>(private val builder: MetaObjectBuilder<*, M>) : ICompileTimeMetaObject {

    private val members = ArrayList<Pair<Any, M>>().also { list -> builder.declareMembers { member, marker -> list.add(member to marker) } }

    /** The members declared with the given marker. */
    public fun members(marker: M): List<Any> = members.filter { it.second == marker }.map { it.first }

    override fun owner(): G5TypeSpec = builder.ownerType()

    override fun getPermanentMetaProperties(): Collection<ICompileTimeMetaProperty> =
        members.map { it.first }.filterIsInstance<ICompileTimeMetaProperty>()

    override fun getPermanentMetaMethods(): Collection<ICompileTimeMetaMethod> =
        members.map { it.first }.filterIsInstance<ICompileTimeMetaMethod>()
}
