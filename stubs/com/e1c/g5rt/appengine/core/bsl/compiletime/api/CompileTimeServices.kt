// Stand-in for the host platform's compile-time services: called members only.
package com.e1c.g5rt.appengine.core.bsl.compiletime.api

/** What the host's compiler hands a provider factory. */
public interface CompileTimeServices {

    /** The host's metadata provider. */
    public fun mdProvider(): Any
}
