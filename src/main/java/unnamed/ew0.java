package unnamed;

/** Raw bytes of the other kind: see vz3. */
public final class ew0 extends vz3 {
    public ew0(byte[] bytes) {
        super(bytes);
    }
}
