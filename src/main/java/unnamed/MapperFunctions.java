package unnamed;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

/** Turns each collection of entries of the first source into a list, in the order given. */
public final class MapperFunctions implements Function<Object, Object> {
    public final int kind;

    public MapperFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object entries) {
        return new ArrayList<Object>((Collection<?>) entries);
    }
}
