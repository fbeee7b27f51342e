/*
 * Passes its byte array unchanged to the RawBytes constructor.
 */
package unnamed;

/** Raw bytes of the other kind: see RawBytes. */
public final class ew0 extends RawBytes {
    public ew0(byte[] bytes) {
        super(bytes);
    }
}
