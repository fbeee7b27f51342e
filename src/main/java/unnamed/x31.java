package unnamed;

/** Wraps raw bytes. */
public interface x31 {
    vz3 f(byte[] bytes);
}
