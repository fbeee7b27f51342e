/*
 * The current state is emitted first, so a subscriber never waits for a change to learn it.
 */
package unnamed;

import android.widget.CompoundButton;

import io.reactivex.rxjava3.core.Observable;

/** Whether a box is checked: its current state, then each change. */
public class CheckedChangeStream extends StreamSource<Boolean> {
    public CheckedChangeStream(CompoundButton view) {
        super(Observable.create(emitter -> {
            // The cancel hook is set before the listener, so disposing always clears it. A second
            // subscriber replaces the first one's listener.
            emitter.setCancellable(() -> view.setOnCheckedChangeListener(null));
            emitter.onNext(view.isChecked());
            view.setOnCheckedChangeListener((button, checked) -> emitter.onNext(checked));
        }));
    }
}
