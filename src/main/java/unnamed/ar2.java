package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/** A stream read from a source: RxJava's Observable.wrap. */
public final class ar2<T> extends jq2<T> {
    public ar2(ObservableSource<T> source) {
        super(Observable.wrap(source));
    }
}
