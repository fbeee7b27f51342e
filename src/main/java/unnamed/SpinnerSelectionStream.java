/*
 * Turns a spinner's selections into a stream of positions. Each subscription first emits the
 * position selected now, then one value per selection the spinner reports. Disposing the
 * subscription removes the spinner's listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.reactivex.rxjava3.core.Observable;

/** The selected position of a spinner: the current one, then each new selection. */
public class SpinnerSelectionStream extends StreamSource<Integer> {
    public SpinnerSelectionStream(AdapterView<?> view) {
        super(Observable.create(emitter -> {
            emitter.setCancellable(() -> view.setOnItemSelectedListener(null));
            emitter.onNext(view.getSelectedItemPosition());
            view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                    emitter.onNext(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // When the selection is cleared, INVALID_POSITION (-1) is emitted, so
                    // subscribers see that nothing is selected.
                    emitter.onNext(AdapterView.INVALID_POSITION);
                }
            });
        }));
    }
}
