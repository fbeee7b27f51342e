package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/** A subscription that its owner disposes when it is done with it. */
public interface Subscription extends Disposable {
}
