/*
 * Puts the string of each received resource id into a text view.
 */
package unnamed;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

/** Sets a text view to a string resource. */
public final class TextSetter implements Consumer<Integer> {
    public final TextView view;

    public TextSetter(TextView view, int kind) {
        this.view = view;
    }

    @Override
    public void accept(Integer textRes) {
        // The value is unboxed to int, so setText reads it as a resource id, not as text.
        view.setText(textRes);
    }
}
