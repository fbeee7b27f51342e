package unnamed;

/** Raw bytes of one kind: see vz3. */
public final class er0 extends vz3 {
    public er0(byte[] bytes) {
        super(bytes);
    }
}
