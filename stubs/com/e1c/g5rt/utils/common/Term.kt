// Stand-in for the host platform's terms: called members only.
package com.e1c.g5rt.utils.common

/**
 * A name of the scripting language, in English and Russian.
 */
public data class Term(private val name: String, private val nameRu: String) {

    public fun getName(): String = name

    override fun toString(): String = "$name/$nameRu"

    public companion object {

        @JvmStatic
        public fun term(name: String, nameRu: String): Term = Term(name, nameRu)
    }
}
