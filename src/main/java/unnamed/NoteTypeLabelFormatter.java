/*
 * Maps a NoteType to a localized label: the ordinal goes through NoteTypeSwitchMap.CASES, and the
 * mapped case picks a string resource that is read from the held NotesEntryActivity.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.notes.NotesEntryActivity;

public final class NoteTypeLabelFormatter extends LabelFormatter {
    public final NotesEntryActivity activity;

    public NoteTypeLabelFormatter(NotesEntryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final String toLabel(Enum noteType) {
        NoteType type = (NoteType) noteType;

        int resid;
        NotesEntryActivity cont = activity;
        int ordinal;
        if (noteType == null) ordinal = -1;
        else ordinal = NoteTypeSwitchMap.CASES[type.ordinal()];
        // Mapped case 1 gives dose and case 2 gives prime; null input (-1) or any other case
        // leaves resid at 0.
        if (ordinal != 1) {
            resid = ordinal != 2 ? 0 : R.string.prime;
        } else {
            resid = R.string.dose;
        }
        return cont.getString(resid);
    }
}
