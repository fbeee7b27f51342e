/*
 * Wraps a text view in a new TextChangeSource on each call.
 */
package unnamed;

import android.widget.TextView;

/** Streams of a text field's events. */
public final class EditTextEvents {

    public static TextChangeSource textChanges(TextView view) {
        return new TextChangeSource(view);
    }
}
