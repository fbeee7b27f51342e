/*
 * Only the positive button runs the confirm action; negative and neutral both run cancel.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog's buttons: the positive one runs the confirm action, any other the cancel action. */
public final class ConfirmCallback implements DialogInterface.OnClickListener {
    public final Runnable onConfirm;
    public final Runnable onCancel;

    public ConfirmCallback(Runnable onConfirm, Runnable onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    /** 1: the version check's update button opens the app's update. */
    public ConfirmCallback(int kind, Object target) {
        // Cancel does nothing here. target must be the version check screen, or the cast fails
        // when confirm runs.
        this(() -> ((com.torvodor.app.ui.common.VersionCheckActivity) target).openUpdate(), () -> { });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (which == DialogInterface.BUTTON_POSITIVE ? onConfirm : onCancel).run();
    }
}
