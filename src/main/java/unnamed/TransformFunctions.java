/*
 * Sorts the list that the parent mapping returns, in place, into natural order.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Turns each collection of entries of the sorted source into a list in natural order. */
public final class TransformFunctions extends MapperFunctions {
    public TransformFunctions(int kind) {
        super(kind);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(Object entries) {
        List list = (List) super.apply(entries);
        // The elements must be mutually Comparable; the same list object is returned, now
        // reordered.
        Collections.sort(list);
        return list;
    }
}
