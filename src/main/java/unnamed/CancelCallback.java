/*
 * Cancel handler for a dialog on the version check screen: it closes the dialog, then finishes
 * that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvodor.app.ui.common.VersionCheckActivity;

/** A dialog's cancel button; 2 leaves the version check. */
public final class CancelCallback implements DialogInterface.OnClickListener {
    private final VersionCheckActivity target;

    public CancelCallback(int kind, VersionCheckActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog goes first, so it is not left showing over a screen that is closing.
        dialog.dismiss();
        target.finish();
    }
}
