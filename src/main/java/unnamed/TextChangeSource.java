/*
 * Turns a text view's content into a stream of strings: the text at subscription, then the text
 * after each edit. Disposing the subscription removes the watcher.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;

/** The text of a field: its current text, then the text after each change. */
public class TextChangeSource extends StreamSource<CharSequence> {
    public TextChangeSource(TextView view) {
        super(Observable.create(emitter -> {
            EmptyTextWatcher watcher = new EmptyTextWatcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    // Copied to a String because the Editable keeps changing after this call.
                    emitter.onNext(text.toString());
                }
            };
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            emitter.onNext(view.getText().toString());
            view.addTextChangedListener(watcher);
        }));
    }
}
