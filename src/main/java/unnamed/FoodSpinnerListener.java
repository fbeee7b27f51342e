/*
 * Pushes the chosen food type into the activity's food type stream, then asks the activity to
 * check for a food change.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** A food type was chosen: it goes to the food type stream and the food change check. */
public final class FoodSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NotesEntryActivity activity;

    public FoodSpinnerListener(NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.mFoodTypeSelectedStream.onNext(activity.mFoodTypeAdapter.getItem(position));
        activity.checkFoodChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the stream still gets a value, NONE, so its subscribers see the choice
        // cleared.
        activity.mFoodTypeSelectedStream.onNext(FoodType.NONE);
        activity.checkFoodChanged();
    }
}
