/*
 * Whichever button is pressed, the click dismisses the dialog and then clears the host's dialog
 * field, so the host no longer holds a closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog that a host keeps, and lets the host forget it. */
public final class IndexedCallback implements DialogInterface.OnClickListener {
    public final ErrorDialogHost host;

    public IndexedCallback(int index, ErrorDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.dialog = null;
    }
}
