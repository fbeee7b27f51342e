package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.List;

/** All values of a source as one list, once it completes: RxJava's toList. */
public final class yr2<T> extends Single<List<T>> {
    private final ObservableSource<T> source;

    public yr2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super List<T>> observer) {
        Observable.wrap(source).toList(16).subscribe(observer);
    }

    public jq2<List<T>> a() {
        return new jq2<>(toObservable());
    }
}
