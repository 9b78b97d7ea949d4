// Stand-in for the host platform's qualified names: called members only.
package com.e1c.g5rt.types.utils

import com.e1c.g5rt.utils.common.Term

public object QNames {

    /**
     * The name of a member of the standard library, in English and Russian.
     */
    @JvmStatic
    public fun inStd(name: String, nameRu: String): Term = Term.term(name, nameRu)
}
