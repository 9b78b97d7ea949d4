// Stand-in for the host platform's type annotations: called members only.
package com.e1c.g5rt.types.annotations

/**
 * NAMED_PARAMS_ANN marks a member that takes its arguments by name.
 */
public enum class NamedParamsG5Annotation {
    NAMED_PARAMS_ANN
}
