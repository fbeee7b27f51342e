/*
 * Whichever button is pressed, the click only dismisses the dialog that sent it, and nothing else
 * changes.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button callback chosen by index; 0 closes the dialog. */
public final class IndexedDialogCallback implements DialogInterface.OnClickListener {
    public IndexedDialogCallback(int index) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
