package unnamed;

/** Holders of values passed along a stream. */
public final class pp2 {

    public static final class e {
        public final Object a;

        public e(Object value) {
            this.a = value;
        }
    }
}
