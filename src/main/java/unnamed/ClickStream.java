/*
 * Once subscribed, emits the view on every click. Disposing removes the listener, and a later
 * subscription replaces an earlier one's listener.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

/** The clicks on a view; each click emits the view. */
public class ClickStream extends EventStream<View> {
    public ClickStream(View view) {
        super(Observable.create(emitter -> {
            emitter.setCancellable(() -> view.setOnClickListener(null));
            view.setOnClickListener(emitter::onNext);
        }));
    }
}
