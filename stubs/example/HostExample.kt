// Stand-in for the host platform: a short example that plays the host's component, compiler and
// runtime, and runs every job of the plug-in on its own small input.
package example

import com.e1c.g5rt.appengine.core.bsl.compiletime.api.CompileTimeServices
import com.e1c.g5rt.appengine.core.bsl.compiletime.spi.MetaObjectProviderFactory
import com.e1c.g5rt.appengine.core.bsl.compiletime.util.BuilderMetaObject
import com.e1c.g5rt.appengine.core.commons.di.ComponentScope
import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceField
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockEntryG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockManagerG5Type
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockModeG5Type
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.component.EntityLockingSpiModule
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.component.SpiProviderFactory
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder.Marker
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.FieldValueConverter
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockEntryDemux
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockManagerDemux
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockModeMetaObjectDemux
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockModeResolver
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LocksHolder
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.base.BooleanG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.utils.common.Term
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.Skipped
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaConstructor
import dagger.Component

/** The host's component: the set of provider factories its modules contribute. */
@ComponentScope
@Component(modules = [EntityLockingSpiModule::class])
public interface HostComponent {

    public fun metaObjectProviderFactories(): Set<MetaObjectProviderFactory>
}

/** The host's compile-time services, with its runtime metadata held by path. */
public class HostServices(private val metadata: Map<String, Any>) : CompileTimeServices, IRtMetadataProvider {

    override fun mdProvider(): Any = this

    override fun <T> getRtMetadata(path: String, type: Class<T>): T = type.cast(metadata.getValue(path))
}

/** A running script: the locks it has taken. */
public class HostProcess : IBslProcess {
    public val locks: MutableList<HostLock> = ArrayList()
}

public data class HostLock(val name: String, val mode: DataLockMode)

/** A lock entry: the value a lock holds in one field; Skipped where the lock leaves it out. */
public data class HostLockEntry(val field: String, val value: Any)

public object HostLocks : LocksHolder<MutableList<HostLock>, HostLock>, LockModeResolver<HostLock, DataLockMode> {

    override fun getInstance(process: IBslProcess): MutableList<HostLock> = (process as HostProcess).locks

    override fun lockAll(locks: MutableList<HostLock>, dataLocks: IG5ReadableCollection<HostLock>) {
        locks.addAll(dataLocks)
    }

    override fun lock(locks: MutableList<HostLock>, dataLock: HostLock) {
        locks.add(dataLock)
    }

    override fun resolveLockMode(dataLock: HostLock): DataLockMode = dataLock.mode
}

public object HostLockEntries : FieldValueConverter<HostLockEntry, Any> {

    override fun convert(fieldValue: HostLockEntry): Any = fieldValue.value

    override fun accepts(fieldValue: HostLockEntry): Boolean = fieldValue.value != Skipped.INSTANCE

    override fun format(fieldValue: HostLockEntry, process: IBslProcess): String = "${fieldValue.field} = ${fieldValue.value}"
}

public val PRODUCTS: G5TypeSpec = G5TypeSpec("Catalog.Products")

/** The lock space ByWarehouse of Catalog.Products, with a String and a Boolean field. */
public val BY_WAREHOUSE: DataLockG5Type = DataLockG5Type(PRODUCTS, "ByWarehouse")

public val HOST_SERVICES: HostServices = HostServices(
    mapOf(
        LockSpaceDefinition.lockSpacePath(PRODUCTS.qualifiedName(), "ByWarehouse") to LockSpaceDefinition(
            listOf(
                LockSpaceField(Term.term("Warehouse", "Склад"), StringG5Type.INSTANCE),
                LockSpaceField(Term.term("Reserved", "Зарезервирован"), BooleanG5Type.INSTANCE)
            )
        )
    )
)

public val COMPILE_ENVIRONMENT: ICompileEnvironment = object : ICompileEnvironment {}

public fun main() {
    val factory = DaggerHostComponent.create().metaObjectProviderFactories().single()
    println("component's provider factory: ${factory.javaClass.simpleName}")
    println("SpiProviderFactory hands out the same object: ${SpiProviderFactory.create().get() === factory}")

    val provider = factory.createProvider(EnvironmentTypes.SERVER, HOST_SERVICES)!!
    println("provider for ${EnvironmentTypes.SERVER}: ${provider.javaClass.simpleName}")
    println("provider for an unsupported environment: ${factory.createProvider(object : IEnvironmentType {}, HOST_SERVICES)}")

    for (type in listOf(LockEntryG5Type.INSTANCE, LockManagerG5Type.INSTANCE, LockModeG5Type.INSTANCE, BY_WAREHOUSE)) {
        describe(type, provider.getMetaObjectWithoutModuleMethods(type, COMPILE_ENVIRONMENT)!!)
    }
    println("meta-object of String: ${provider.getMetaObjectWithoutModuleMethods(StringG5Type.INSTANCE, COMPILE_ENVIRONMENT)}")

    val process = HostProcess()
    val manager = LockManagerDemux(HostLocks)
    val locks = manager.getInstance(process)
    val first = HostLock("Warehouse = Main", DataLockMode.EXCLUSIVE)
    val collection = listOf(HostLock("Warehouse = North", DataLockMode.SHARED), HostLock("Reserved = true", DataLockMode.SHARED))
    println("\nLock(one lock) -> ${manager.callMethodN(1, locks, arrayOf(first), process)}")
    println("Lock(collection of two) -> ${manager.callMethodN(0, locks, arrayOf(object : IG5ReadableCollection<HostLock> {
        override fun iterator() = collection.iterator()
    }), process)}")
    println("the process's locks: ${process.locks}")

    val lockMode = LockModeMetaObjectDemux(HostLocks)
    println("LockMode of ${collection[0].name}: ${lockMode.getPropertyN(0, collection[0], process)}")
    try {
        lockMode.setPropertyN(0, first, DataLockMode.SHARED, process)
    } catch (e: IllegalStateException) {
        println("setting LockMode: IllegalStateException ${e.message}")
    }

    val entries = LockEntryDemux(HostLockEntries)
    for (entry in listOf(HostLockEntry("Warehouse", "Main"), HostLockEntry("Reserved", Skipped.INSTANCE))) {
        println("entry ToString: ${entries.callMethodN(0, entry, emptyArray(), process)}, " +
            "Value: ${entries.getPropertyN(0, entry, process)}, Use: ${entries.getPropertyN(1, entry, process)}")
    }
}

/** Prints a meta-object's owner and members as the compiler sees them. */
private fun describe(type: G5TypeSpec, metaObject: ICompileTimeMetaObject) {
    println("\n$type: meta-object owned by ${metaObject.owner()}")
    if (metaObject is BuilderMetaObject<*>) {
        @Suppress("UNCHECKED_CAST")
        for (constructor in (metaObject as BuilderMetaObject<Marker>).members(Marker.ALL_FIELDS_CONSTRUCTOR)) {
            constructor as BslCtMetaConstructor
            println("  constructor ${constructor.annotations}(" +
                constructor.parameters.joinToString { "${it.name}: ${it.types} = ${it.defaultValue()}" } + ")")
        }
    }
    for (property in metaObject.getPermanentMetaProperties()) {
        println("  property ${property.name()}: ${property.types()}${if (property.isWritable()) ", settable" else ", read-only"}")
    }
    for (method in metaObject.getPermanentMetaMethods()) {
        println("  method ${method.name()}(" + method.parameters().joinToString { "${it.name}: ${it.types}" } +
            ")" + (method.resultTypes()?.let { ": $it" } ?: ""))
    }
}
