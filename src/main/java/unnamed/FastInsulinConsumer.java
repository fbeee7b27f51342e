/*
 * Reacts to each validity result for the fast insulin dose by setting or clearing the field's
 * error, then refreshing the done button.
 */
package unnamed;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** The fast insulin dose was checked: shows its error while it is invalid. */
public final class FastInsulinConsumer implements Consumer<Boolean> {
    public final NotesEntryActivity activity;

    public FastInsulinConsumer(int kind, NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean valid) {
        // A null error clears any message shown before.
        activity.mFastInsulinDose.setError(valid ? null : activity.getString(R.string.insulinDoseError));
        activity.updateDoneButton();
    }
}
