package unnamed;

/** Raw bytes, kept as given. */
public abstract class vz3 {
    public final byte[] a;

    protected vz3(byte[] bytes) {
        this.a = bytes;
    }
}
