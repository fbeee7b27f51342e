/*
 * Copies the entries into a new ArrayList in the collection's iteration order, so later adds or
 * removes on either list leave the other alone. A non-Collection throws ClassCastException.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

/** Turns each collection of entries of the first source into a list, in the order given. */
public class MapperFunctions implements Function<Object, Object> {
    public MapperFunctions(int kind) {
    }

    @Override
    public Object apply(Object entries) {
        return new ArrayList<Object>((Collection<?>) entries);
    }
}
