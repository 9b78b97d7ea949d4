// Stand-in for the host platform's compile-time SPI: called members only.
package com.e1c.g5rt.appengine.core.bsl.compiletime.spi

import com.e1c.g5rt.appengine.core.bsl.compiletime.api.CompileTimeServices
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject

/** What a plug-in offers the host's compiler. */
public interface CompileTimeSpi

/** Makes a plug-in's meta-object provider for an environment, or none (null). */
public interface MetaObjectProviderFactory : CompileTimeSpi {

    public fun createProvider(environmentType: IEnvironmentType, services: CompileTimeServices): MetaObjectProvider?
}

/** Describes the types a plug-in knows to the compiler; null for any other type. */
public interface MetaObjectProvider {

    public fun getMetaObjectWithoutModuleMethods(type: G5TypeSpec, env: ICompileEnvironment): ICompileTimeMetaObject?
}
