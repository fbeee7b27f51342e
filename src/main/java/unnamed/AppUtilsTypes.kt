/*
 * Declares small contracts and holders that other code implements or keeps: providers of URLs,
 * variants and values, an event callback, a value mapper, a serialization descriptor, a
 * process-wide flag and resource helpers. Only FlagRegistry's single flag and CollectionSettings'
 * switch are shared state, and both can be reached from any thread.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/** The interfaces that AppUtils serves, and the small types its companion keeps. */

interface UrlProvider {
    fun buildUrl(path: String): String
}

interface StackTraceTrimmer {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

enum class AppVariant { FSLibre2, FSTorvoDor }

interface AppVariantProvider {
    fun getAppVariant(): AppVariant
}

interface ValueSupplier {
    fun get(): Any?
}

open class Event

interface EventCallback {
    fun onEvent(event: Event)
}

/** Maps a value to another. An implementer writes one of the two names; each leads to the other. */
interface ValueMapper {
    /**
     * Each default calls the other, so an implementer must override at least one. Otherwise either
     * call recurses until the stack overflows.
     */
    fun transform(value: Any?): Any? = apply(value)

    fun apply(value: Any?): Any? = transform(value)
}

/** An observer of a stream: RxJava's. */
typealias StreamObserver = Observer<*>

/** A subscription that runs its action once when it is disposed. */
class ActionDisposable(action: Action) : Disposable by Disposable.fromAction(action)

/** A named marker object, compared by identity. */
class SymbolMarker(@JvmField val symbol: String) {
    // Wraps the symbol in angle brackets, so a marker named done prints as <done>.
    override fun toString() = "<$symbol>"
}

/** The state of a holder with nothing in it yet, active or not. */
class EmptyState(@JvmField val isActive: Boolean)

/** What AppUtils' companion holds while the app runs; nothing is set at start. */
class StateHolder

class PoolHolder

/** What AppUtils is made with where a caller hands it its dependencies. */
class Dependencies

/** A value that a state field holds in place of the state itself. */
class StateBox(@JvmField val state: Any?)

class ShortHolder(private val value: Short) {
    fun shortValue(): Short = value
}

/** The one feature flag of the app, read through FlagRegistry.INSTANCE.get(). */
class FlagRegistry {

    class Flag {
        /**
         * The field is volatile, so a value set on one thread is seen by readers on other threads.
         * It stays null until something sets it.
         */
        @Volatile
        var value: Any? = null

        fun currentValue(): Any? = value
    }

    private val flag = Flag()

    /**
     * Returns the same Flag on every call, so all readers of INSTANCE share one value.
     */
    fun get(): Flag = flag

    companion object {
        @JvmField
        val INSTANCE = FlagRegistry()
    }
}

object CollectionSettings {
    /** Whether large lists become hash sets for membership checks. */
    @JvmField
    var convertToSet = true
}

open class Platform {

    /**
     * The method is open so a subclass can replace how suppressed exceptions are attached. The
     * default adds exception to cause's suppressed list.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    companion object {
        @JvmField
        val IMPL = Platform()
    }
}

/** A class descriptor built from its element names and descriptors; the name index is made once. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class GeneratedSerialDescriptor(
    override val serialName: String,
    private val names: List<String>,
    private val descriptors: List<SerialDescriptor>
) : SerialDescriptor {

    /**
     * The map is built on the first lookup and kept. If a name repeats, the later index wins
     * because associate keeps the last pair. For names [a, b], a maps to 0 and b to 1.
     */
    val elementIndices: Lazy<Map<String, Int>> = lazy { names.withIndex().associate { it.value to it.index } }

    override val kind: SerialKind get() = StructureKind.CLASS

    override val elementsCount: Int get() = names.size

    override fun getElementName(index: Int) = names[index]

    /**
     * A name that is not in the list yields CompositeDecoder.UNKNOWN_NAME instead of throwing.
     */
    override fun getElementIndex(name: String) = elementIndices.value[name] ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int) = emptyList<Annotation>()

    /**
     * names and descriptors must line up by index, and an index past the end of descriptors
     * throws.
     */
    override fun getElementDescriptor(index: Int) = descriptors[index]

    override fun isElementOptional(index: Int) = false
}

object FontResources {
    /**
     * Resources.getFont needs API level 26 or later.
     */
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = context.resources.getFont(id)
}

object ContextResources {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
