package unnamed;

import io.reactivex.rxjava3.functions.BiFunction;

/** Combines two values into one: RxJava's BiFunction. */
public interface c44 extends BiFunction<Object, Object, Object> {
}
