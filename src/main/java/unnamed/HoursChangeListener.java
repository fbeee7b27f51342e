/*
 * Any change of the picker, whatever its old or new value, only asks the activity to recheck its
 * exercise entry; the values are not passed on.
 */
package unnamed;

import android.widget.NumberPicker;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** The exercise hours (or, as MinutesChangeListener, minutes) changed. */
public class HoursChangeListener implements NumberPicker.OnValueChangeListener {
    public final NotesEntryActivity activity;

    public HoursChangeListener(NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        activity.checkExerciseChanged();
    }
}
