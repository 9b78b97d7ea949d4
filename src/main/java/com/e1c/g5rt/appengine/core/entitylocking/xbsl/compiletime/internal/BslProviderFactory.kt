/*
 * Creates the entity-locking meta object provider for a compilation environment. Unsupported
 * environment types get null and no provider. Otherwise the provider wraps the services' metadata
 * provider, which must be an IRtMetadataProvider, because the cast throws ClassCastException for
 * any other implementation.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.internal

import com.e1c.g5rt.appengine.core.bsl.compiletime.api.CompileTimeServices
import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.MetaObjectProvider
import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.MetaObjectProviderFactory
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider

public object BslProviderFactory : MetaObjectProviderFactory {

    override fun createProvider(
        environmentType: IEnvironmentType, services: CompileTimeServices
    ): MetaObjectProvider? {
        if (!EnvironmentTypes.isSupported(environmentType)) {
            return null
        }
        return BslMetaObjectProvider(services.mdProvider() as IRtMetadataProvider)
    }
}
