package unnamed;

import android.content.DialogInterface;

/** The buttons of a report's info dialog; kind 3, the detail report's, closes the dialog. */
public class ReportDialogActions implements DialogInterface.OnClickListener {
    public final int kind;

    public ReportDialogActions(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
