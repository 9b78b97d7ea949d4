// Stand-in for the host platform's environment types: called members only.
package com.e1c.g5rt.appengine.core.mdd.common.environments

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType

/** The environments this host compiles for. */
public enum class EnvironmentTypes : IEnvironmentType {
    SERVER;

    public companion object {

        /** Whether the environment is one of this host's. */
        public fun isSupported(type: IEnvironmentType): Boolean = type is EnvironmentTypes
    }
}
