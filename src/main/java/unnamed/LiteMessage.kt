/*
 * Each ExtensibleMessage keeps its extension values in a FieldSet map keyed by descriptor. Every
 * access first checks that the extension's containing type matches the message. Setting a value
 * converts it with the extension's toStored function, element by element when the descriptor
 * repeats, and getting it converts it back with fromStored. Descriptors have no equals of their
 * own, so a key matches only the same descriptor object, not another one with the same number.
 */
package unnamed

/**
 * Messages that carry extension fields besides their own, in the manner of protocol buffers'
 * lite runtime: an extension is declared by a descriptor (its number and whether it repeats), and
 * its value is kept in the message's field set in stored form.
 */
object LiteMessage {

    /**
     * Compared by identity in FieldSet, so each extension must keep reusing its one descriptor
     * instance.
     */
    class FieldDescriptor(val number: Int, val isRepeated: Boolean)

    /** The stored values of a message's extensions, by descriptor. */
    class FieldSet {
        private val fields = HashMap<FieldDescriptor, Any>()

        /**
         * Returns null when the descriptor was never set.
         */
        fun getField(descriptor: FieldDescriptor): Any? = fields[descriptor]

        fun setField(descriptor: FieldDescriptor, value: Any) {
            fields[descriptor] = value
        }
    }

    /** An extension of messages of one type; values are stored as the converter makes them. */
    class MessageExtension @JvmOverloads constructor(
        val containingType: Class<out ExtensibleMessage>,
        val descriptor: FieldDescriptor,
        private val toStored: (Any?) -> Any? = { it },
        private val fromStored: (Any?) -> Any? = { it }
    ) {
        fun fromStoredValue(value: Any?): Any? = fromStored(value)

        fun toStoredValue(value: Any?): Any? = toStored(value)
    }

    open class ExtensibleMessage {
        @JvmField
        val extensions = FieldSet()

        fun verifyExtension(extension: MessageExtension) {
            // isInstance also accepts subclasses of the containing type.
            if (!extension.containingType.isInstance(this)) {
                throw IllegalArgumentException("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.")
            }
        }

        fun hasExtension(extension: MessageExtension): Boolean {
            verifyExtension(extension)
            // Stored values are never null, so presence means a set call succeeded.
            return extensions.getField(extension.descriptor) != null
        }

        fun getExtension(extension: MessageExtension): Any? {
            verifyExtension(extension)
            val value = extensions.getField(extension.descriptor) ?: return null
            // A repeated extension returns a new list of converted elements, not the stored list
            // itself.
            return if (extension.descriptor.isRepeated) {
                (value as List<*>).map { extension.fromStoredValue(it) }
            } else {
                extension.fromStoredValue(value)
            }
        }

        fun setExtension(extension: MessageExtension, value: Any?) {
            verifyExtension(extension)
            // A repeated value must be a List, or the cast throws. With the identity converters,
            // setting listOf(1, 2) stores a new list [1, 2].
            val stored = if (extension.descriptor.isRepeated) {
                (value as List<*>).map { extension.toStoredValue(it) }
            } else {
                extension.toStoredValue(value)
            }
            // A null value, or a converter that returns null for a single value, throws here, so
            // an extension cannot be cleared by setting null.
            extensions.setField(extension.descriptor, stored!!)
        }
    }
}
