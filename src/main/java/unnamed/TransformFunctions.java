package unnamed;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Turns each collection of entries of the sorted source into a list in natural order. */
public final class TransformFunctions implements Function<Object, Object> {
    public final int kind;

    public TransformFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(Object entries) {
        List list = new ArrayList<>((Collection<?>) entries);
        Collections.sort(list);
        return list;
    }
}
