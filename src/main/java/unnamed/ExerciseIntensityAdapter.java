/*
 * Feeds ExerciseIntensity.values() to the label adapter, so positions follow declaration order.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** Lists the exercise intensities in declaration order, NONE first, each by its label. */
public final class ExerciseIntensityAdapter extends ViewUtils.LabelAdapter<ExerciseIntensity> {
    public ExerciseIntensityAdapter(NotesEntryActivity activity, Context context) {
        super(context, ExerciseIntensity.values());
    }

    @Override
    public CharSequence label(ExerciseIntensity value) {
        // The label is resolved on each call through the adapter's context, so it follows that
        // context's locale.
        return getContext().getString(value.labelRes);
    }
}
