/*
 * Wraps any object, null included, in a final field for a later check.
 */
package unnamed;

/** A value to be checked for being serialisable as JSON. */
public final class SerializationCheck {
    public final Object value;

    public SerializationCheck(Object value) {
        this.value = value;
    }
}
