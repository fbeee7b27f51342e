/*
 * Dismisses the dialog on a click, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public DialogButtonListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
