/*
 * Feeds FoodType.values() to the label adapter, so positions follow declaration order.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** Lists the food types in declaration order, NONE first, each by its label. */
public final class FoodTypeAdapter extends ViewUtils.LabelAdapter<FoodType> {
    public FoodTypeAdapter(NotesEntryActivity activity, Context context) {
        super(context, FoodType.values());
    }

    @Override
    public CharSequence label(FoodType value) {
        // Resolves the label on each call through the adapter's context.
        return getContext().getString(value.labelRes);
    }
}
