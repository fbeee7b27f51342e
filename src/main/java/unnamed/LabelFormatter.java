/*
 * The adapter always holds every NoteType in declaration order. label forwards to toLabel, so a
 * subclass decides the text shown for each.
 */
package unnamed;

import android.content.Context;

/** Lists the note types in declaration order, each shown by the label that toLabel gives. */
public abstract class LabelFormatter extends ViewUtils.LabelAdapter<NoteType> {
    public LabelFormatter(Context context) {
        super(context, NoteType.values());
    }

    public abstract String toLabel(Enum value);

    @Override
    public CharSequence label(NoteType value) {
        return toLabel(value);
    }
}
