package unnamed;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

/** Turns each collection of entries of the second source into a list, in the order given. */
public final class ConverterFunctions implements Function<Object, Object> {
    public final int kind;

    public ConverterFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object entries) {
        return new ArrayList<Object>((Collection<?>) entries);
    }
}
