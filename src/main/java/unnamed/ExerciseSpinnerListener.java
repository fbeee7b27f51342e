/*
 * Pushes the chosen exercise intensity into the activity's intensity stream, then asks the
 * activity to check for an exercise change.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** An intensity was chosen: it goes to the intensity stream and the exercise change check. */
public final class ExerciseSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NotesEntryActivity activity;

    public ExerciseSpinnerListener(NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.mExerciseIntensityStream.onNext(activity.mExerciseTypeAdapter.getItem(position));
        activity.checkExerciseChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the stream still gets a value, NONE, and the check runs the same way.
        activity.mExerciseIntensityStream.onNext(ExerciseIntensity.NONE);
        activity.checkExerciseChanged();
    }
}
