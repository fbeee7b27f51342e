package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/** A stream that hides its source's type: RxJava's hide. */
public final class pq2 extends jq2<Object> {
    public pq2(ObservableSource<?> source) {
        super(Observable.wrap((ObservableSource<Object>) source).hide());
    }
}
