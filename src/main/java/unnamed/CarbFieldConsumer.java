/*
 * Reacts to whether the current carb unit takes decimals. It swaps the characters the carbs field
 * accepts and, when a note is being edited, fills in that note's stored carbs.
 */
package unnamed;

import android.text.method.DigitsKeyListener;
import android.view.View;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Sets the carbs field up for the carb unit and fills in an edited note's carbs. */
public final class CarbFieldConsumer implements Consumer<Boolean> {
    public final NotesEntryActivity activity;

    public CarbFieldConsumer(NotesEntryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean decimals) {
        // With decimals, the allowed characters come from a string resource; otherwise only the
        // ten digits are accepted.
        activity.mFoodCarbs.setKeyListener(DigitsKeyListener.getInstance(
                decimals ? activity.getString(R.string.editTextDigitsDecimalSeparators) : "0123456789"));
        // The field is filled only while it is empty, so a later unit change does not overwrite
        // what the user typed.
        if (activity.mNote != null && activity.mNote.foodCarbs != null && activity.mFoodCarbs.length() == 0) {
            activity.mFoodCarbs.setText(NumberFormatter.format(activity.mNote.foodCarbs));
            activity.mFoodCarbGroup.setVisibility(View.VISIBLE);
        }
    }
}
