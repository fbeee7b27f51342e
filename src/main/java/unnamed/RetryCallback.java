/*
 * Any button dismisses the dialog before calling checkVersion on the activity, so the closed
 * dialog is gone before the check runs again.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvodor.app.ui.common.VersionCheckActivity;

/** A dialog's retry button; 7 runs the version check again. */
public final class RetryCallback implements DialogInterface.OnClickListener {
    private final VersionCheckActivity target;

    public RetryCallback(int kind, VersionCheckActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        target.checkVersion();
    }
}
