/*
 * Supplies the entity-locking compile-time SPI: get goes through createInstance to the static
 * provideInstance, which takes the SPI from the EntityLockingSpiModule companion and fails if it
 * is null.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.component;

import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.CompileTimeSpi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SpiProviderFactory implements Factory<CompileTimeSpi> {
    @Override
    public CompileTimeSpi get() {
        return createInstance();
    }

    public CompileTimeSpi createInstance() {
        return provideInstance();
    }

    public static SpiProviderFactory create() {
        // Each call returns the same factory, created lazily the first time Holder is loaded.
        return Holder.INSTANCE;
    }

    public static CompileTimeSpi provideInstance() {
        return Preconditions.checkNotNullFromProvides(EntityLockingSpiModule.Companion.provideCompileTimeSpi());
    }

    private static final class Holder {

        private static final SpiProviderFactory INSTANCE = new SpiProviderFactory();
    }
}
