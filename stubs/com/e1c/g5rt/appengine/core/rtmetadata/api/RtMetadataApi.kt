// Stand-in for the host platform's runtime metadata API: called members only.
package com.e1c.g5rt.appengine.core.rtmetadata.api

/** An environment the host compiles for. */
public interface IEnvironmentType

/** The runtime metadata of the application, by path. */
public interface IRtMetadataProvider {

    public fun <T> getRtMetadata(path: String, type: Class<T>): T
}
