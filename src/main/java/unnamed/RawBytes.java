/*
 * Subclasses hold the caller's array itself, so later changes to it show through.
 */
package unnamed;

/** Raw bytes, kept as given. */
public abstract class RawBytes {
    public final byte[] bytes;

    protected RawBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
