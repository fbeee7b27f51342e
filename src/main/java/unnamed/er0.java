/*
 * Passes its byte array unchanged to the RawBytes constructor.
 */
package unnamed;

/** Raw bytes of one kind: see RawBytes. */
public final class er0 extends RawBytes {
    public er0(byte[] bytes) {
        super(bytes);
    }
}
