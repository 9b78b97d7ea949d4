/*
 * Tests the entity-locking plug-in against the example host. The component and the SPI entry point
 * must share one provider factory, and that factory gives a provider only for supported
 * environments. That provider's meta-objects fix member names and order, and build a data lock's
 * constructor and properties from its lock space fields. The demuxes then reach members by those
 * list positions through the host's converter and lock holder, and throw IllegalStateException
 * otherwise.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime

import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.MetaObjectProvider
import com.e1c.g5rt.appengine.core.bsl.compiletime.util.BuilderMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockModeG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockEntryG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockManagerG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockModeG5Type
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.component.SpiProviderFactory
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.internal.BslMetaObjectProvider
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.internal.BslProviderFactory
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder.Marker
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockEntryDemux
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockManagerDemux
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockModeMetaObjectDemux
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.base.BooleanG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.UndefinedG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.types.annotations.NamedParamsG5Annotation
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.Skipped
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaConstructor
import example.BY_WAREHOUSE
import example.COMPILE_ENVIRONMENT
import example.DaggerHostComponent
import example.HOST_SERVICES
import example.HostLock
import example.HostLockEntries
import example.HostLockEntry
import example.HostLocks
import example.HostProcess
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

public class EntityLockingTest {

    /**
     * JUnit 5 makes a new test instance per method by default, so each test starts with an empty
     * lock list.
     */
    private val process = HostProcess()

    /**
     * Builds a fresh component per call; single() fails unless exactly one factory is contributed,
     * and !! fails if the server gets no provider.
     */
    private fun provider(): MetaObjectProvider =
        DaggerHostComponent.create().metaObjectProviderFactories().single().createProvider(EnvironmentTypes.SERVER, HOST_SERVICES)!!

    /**
     * Each call asks a new provider, so meta-objects are never shared between calls.
     */
    private fun metaObject(type: G5TypeSpec): ICompileTimeMetaObject? = provider().getMetaObjectWithoutModuleMethods(type, COMPILE_ENVIRONMENT)

    @Test
    public fun componentAndSpiProviderFactoryHandOutBslProviderFactory() {
        assertEquals(setOf(BslProviderFactory), DaggerHostComponent.create().metaObjectProviderFactories())
        // assertSame needs the very instance the component holds, not an equal one.
        assertSame(BslProviderFactory, SpiProviderFactory.create().get())
    }

    @Test
    public fun providerIsCreatedForSupportedEnvironmentsOnly() {
        assertInstanceOf(BslMetaObjectProvider::class.java, BslProviderFactory.createProvider(EnvironmentTypes.SERVER, HOST_SERVICES))
        // An environment type outside the host's enum gets null, not a provider.
        assertNull(BslProviderFactory.createProvider(object : IEnvironmentType {}, HOST_SERVICES))
    }

    @Test
    public fun fixedTypesGiveTheirMetaObjectsNumberedAsTheDemuxesCallThem() {
        val entry = metaObject(LockEntryG5Type.INSTANCE)!!
        assertEquals(LockEntryG5Type.INSTANCE, entry.owner())
        // Listing order matters: the demuxes number members from 0 in this order, as the last line
        // checks for Value 0 and Use 1.
        assertEquals(listOf("Value", "Use"), entry.getPermanentMetaProperties().map { it.name().getName() })
        assertEquals(listOf("ToString"), entry.getPermanentMetaMethods().map { it.name().getName() })
        assertEquals(listOf(0 to "Value", 1 to "Use"), LockEntryDemux(HostLockEntries).getProperties().map { it.number() to it.name().getName() })

        val manager = metaObject(LockManagerG5Type.INSTANCE)!!
        assertEquals(LockManagerG5Type.INSTANCE, manager.owner())
        // Each manager method takes exactly one parameter: method 0 takes Locks (a collection),
        // method 1 takes Lock (one lock).
        assertEquals(listOf("Locks", "Lock"), manager.getPermanentMetaMethods().map { it.parameters().single().name })
        assertEquals(listOf(0, 1), LockManagerDemux(HostLocks).getMethods().map { it.number() })

        val lock = metaObject(LockModeG5Type.INSTANCE)!!
        assertEquals(LockModeG5Type.INSTANCE, lock.owner())
        // The Lock type has one property typed DataLockMode alone; toSet ignores listing order.
        assertEquals(listOf(setOf(DataLockModeG5Type.INSTANCE)), lock.getPermanentMetaProperties().map { it.types().toSet() })
    }

    @Test
    public fun unrelatedTypeGivesNoMetaObject() {
        // A type the plug-in does not know gets null rather than an empty meta-object.
        assertNull(metaObject(StringG5Type.INSTANCE))
    }

    @Test
    public fun dataLockMetaObjectIsBuiltFromItsLockSpace() {
        // The cast gives access to members by Marker; its type argument goes unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        val dataLock = metaObject(BY_WAREHOUSE) as BuilderMetaObject<Marker>
        assertEquals(BY_WAREHOUSE, dataLock.owner())

        val constructor = dataLock.members(Marker.ALL_FIELDS_CONSTRUCTOR).single() as BslCtMetaConstructor
        assertEquals(listOf(NamedParamsG5Annotation.NAMED_PARAMS_ANN), constructor.annotations)
        // LockMode comes first, defaulting to EXCLUSIVE. Then comes one parameter per lock space
        // field in declaration order, each defaulting to Skipped so it may be left out.
        assertEquals(
            listOf(
                Triple("LockMode", listOf(DataLockModeG5Type.INSTANCE), DataLockMode.EXCLUSIVE),
                Triple("Warehouse", listOf(StringG5Type.INSTANCE), Skipped.INSTANCE),
                Triple("Reserved", listOf(BooleanG5Type.INSTANCE), Skipped.INSTANCE)
            ),
            constructor.parameters.map { Triple(it.name, it.types, it.defaultValue()) }
        )

        // Each field becomes a settable property typed LockEntry bound to the field's type plus
        // Undefined. For example, Warehouse (String) gives LockEntry over {String, Undefined}.
        assertEquals(
            listOf(
                Triple("Warehouse", setOf(LockEntryG5Type.convertFieldTypes(setOf(StringG5Type.INSTANCE, UndefinedG5Type.INSTANCE))), true),
                Triple("Reserved", setOf(LockEntryG5Type.convertFieldTypes(setOf(BooleanG5Type.INSTANCE, UndefinedG5Type.INSTANCE))), true)
            ),
            dataLock.getPermanentMetaProperties().map { Triple(it.name().getName(), it.types(), it.isWritable()) }
        )
        val toString = dataLock.getPermanentMetaMethods().single()
        assertEquals("ToString" to listOf(StringG5Type.INSTANCE), toString.name().getName() to toString.resultTypes())
    }

    @Test
    public fun lockEntryDemuxAnswersThroughItsConverter() {
        val demux = LockEntryDemux(HostLockEntries)
        val entry = HostLockEntry("Warehouse", "Main")
        // Method 0 is ToString, answered by the converter's format: field, " = ", value.
        assertEquals("Warehouse = Main", demux.callMethodN(0, entry, emptyArray(), process))
        assertEquals("Main", demux.getPropertyN(0, entry, process))
        // Property 1 is Use, the converter's accepts: true for any value but Skipped, as the next
        // line shows.
        assertEquals(true, demux.getPropertyN(1, entry, process))
        assertEquals(false, demux.getPropertyN(1, HostLockEntry("Reserved", Skipped.INSTANCE), process))
    }

    @Test
    public fun lockManagerDemuxLocksOneLockOrACollectionInTheProcessLocks() {
        val demux = LockManagerDemux(HostLocks)
        // getInstance reads the list from the process, so locks taken below land in process.locks.
        val locks = demux.getInstance(process)
        val single = HostLock("Main", DataLockMode.EXCLUSIVE)
        val pair = listOf(HostLock("North", DataLockMode.SHARED), HostLock("South", DataLockMode.SHARED))
        assertNull(demux.callMethodN(1, locks, arrayOf(single), process))
        // Method 0 takes a readable collection, so the list is wrapped in one that iterates it in
        // order; both lock methods return null.
        assertNull(demux.callMethodN(0, locks, arrayOf(object : IG5ReadableCollection<HostLock> {
            override fun iterator() = pair.iterator()
        }), process))
        // Locks keep call order: the single lock first, then the pair in iteration order.
        assertEquals(listOf(single) + pair, process.locks)
    }

    @Test
    public fun lockModeDemuxReadsTheLockMode() {
        assertEquals(DataLockMode.SHARED, LockModeMetaObjectDemux(HostLocks).getPropertyN(0, HostLock("North", DataLockMode.SHARED), process))
    }

    @Test
    public fun unknownMemberNumbersAndPropertySetsThrow() {
        val entry = HostLockEntry("Warehouse", "Main")
        val lock = HostLock("Main", DataLockMode.EXCLUSIVE)
        val entries = LockEntryDemux(HostLockEntries)
        val lockMode = LockModeMetaObjectDemux(HostLocks)
        // Each call uses a number one past the members listed above, or sets a property the demux
        // does not set.
        val calls = listOf(
            { entries.callMethodN(1, entry, emptyArray(), process) },
            { entries.getPropertyN(2, entry, process) },
            { entries.setPropertyN(0, entry, "North", process) },
            { LockManagerDemux(HostLocks).callMethodN(2, process.locks, arrayOf(lock), process) },
            { lockMode.getPropertyN(1, lock, process) },
            { lockMode.setPropertyN(0, lock, DataLockMode.SHARED, process) }
        )
        for (call in calls) {
            // A different exception type or a normal return fails the test.
            assertThrows<IllegalStateException> { call() }
        }
    }
}
