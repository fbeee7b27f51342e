package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/** A stream of each value of a source turned by a function: RxJava's map. */
public final class gr2 extends jq2<Object> {
    public gr2(ObservableSource<?> source, Function<Object, Object> mapper) {
        super(Observable.wrap((ObservableSource<Object>) source).map(mapper));
    }
}
