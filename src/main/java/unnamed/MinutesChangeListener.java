/*
 * A minutes-input listener that inherits all of HoursChangeListener's behaviour for the given
 * notes entry screen.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** The exercise minutes changed: see HoursChangeListener. */
public final class MinutesChangeListener extends HoursChangeListener {
    public MinutesChangeListener(NotesEntryActivity activity) {
        super(activity);
    }
}
