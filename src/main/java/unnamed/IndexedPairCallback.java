/*
 * Dismisses the dialog first, then clears the dialog field of the first host before the second. If
 * both are the same host, that field is simply cleared twice.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes an error dialog and lets both hosts forget the dialogs they keep, the first one first. */
public final class IndexedPairCallback implements DialogInterface.OnClickListener {
    public final ErrorDialogHost first;
    public final ErrorDialogHost second;

    public IndexedPairCallback(int index, ErrorDialogHost first, ErrorDialogHost second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        first.dialog = null;
        second.dialog = null;
    }
}
