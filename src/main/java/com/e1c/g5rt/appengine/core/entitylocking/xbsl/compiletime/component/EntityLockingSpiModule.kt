/*
 * Registers BslProviderFactory with Dagger as one element of the set of MetaObjectProviderFactory
 * instances, so the entity-locking compile-time provider joins any other factories contributed to
 * that set.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.component

import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.MetaObjectProviderFactory
import com.e1c.g5rt.appengine.core.commons.di.ComponentScope
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.internal.BslProviderFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
public abstract class EntityLockingSpiModule {

    @Module
    public companion object {

        @Provides
        @ComponentScope
        @IntoSet
        public fun provideCompileTimeSpi(): MetaObjectProviderFactory {
            return BslProviderFactory
        }
    }
}
