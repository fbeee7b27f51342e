package unnamed;

import java.util.function.Function;

/** A function that maps one value to another: java.util.function.Function. */
public interface MapFunction extends Function<Object, Object> {
}
