package unnamed;

import android.content.DialogInterface;

import com.torvodor.app.ui.common.VersionCheckActivity;

/** A dialog's cancel button; 2 leaves the version check. */
public final class CancelCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((VersionCheckActivity) target).finish();
    }
}
