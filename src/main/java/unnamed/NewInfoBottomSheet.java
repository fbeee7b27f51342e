/*
 * Builds, but does not show, a dialog that uses the new_info_bottom_sheet layout and is held at
 * the bottom of the window. The constructor wires its single button. Whether the sheet has been
 * shown is a preference flag set through Companion, apart from any instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.freestylelibre.app.cl.R;

/** A sheet at the bottom of an activity that tells of automatic glucose readings. */
public final class NewInfoBottomSheet {
    public static final Companion Companion = new Companion();

    public final Activity activity;
    public final Dialog dialog;

    public NewInfoBottomSheet(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.new_info_bottom_sheet);
        // Gravity BOTTOM pins the dialog window to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The click handler receives this sheet, whose public fields give it the activity and the
        // dialog.
        dialog.findViewById(R.id.new_info_button).setOnClickListener(new ClickDispatcher(7, this));
    }

    public static final class Companion {
        public void setShown(Context context, boolean shown) {
            // Writes the flag to the preferences that PrefsProvider returns; apply() saves it in
            // the background.
            PrefsProvider.get(context, false).edit().putBoolean("new_info_bottom_sheet_shown", shown).apply();
        }
    }
}
