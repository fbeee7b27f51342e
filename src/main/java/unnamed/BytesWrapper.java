/*
 * Declares one conversion from a byte array to RawBytes, for implementers to supply.
 */
package unnamed;

/** Wraps raw bytes. */
public interface BytesWrapper {
    RawBytes wrap(byte[] bytes);
}
