// Stand-in for the host platform's runtime collections: called members only.
package com.e1c.g5rt.types.collections.iface

/**
 * A collection a script can read, element by element.
 */
public interface IG5ReadableCollection<T> : Iterable<T>
