/*
 * Any button of the dialog, whatever its which value, dismisses it and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

/** The buttons of a report's info dialog: they close it. */
public class ReportDialogActions implements DialogInterface.OnClickListener {
    public ReportDialogActions(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
