/*
 * Holds the types for spans read from the database: a callback that turns a cursor into a result,
 * and SpanEntry, a name and value pair compared by content.
 */
package unnamed;

/** Spans read from the database: each span id with its entries. */
public final class SpanStore {

    public interface SpanCallback {
        Object apply(Object cursor);
    }

    public static final class SpanEntry {
        public final String name;
        public final String value;

        public SpanEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            // Null names or values compare equal to each other, and hashCode uses the same two
            // fields, so equal entries hash alike.
            return o instanceof SpanEntry && java.util.Objects.equals(name, ((SpanEntry) o).name)
                    && java.util.Objects.equals(value, ((SpanEntry) o).value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(name, value);
        }
    }
}
