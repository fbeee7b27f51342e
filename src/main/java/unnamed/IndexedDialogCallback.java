package unnamed;

import android.content.DialogInterface;

/** A dialog button callback chosen by index; 0 closes the dialog. */
public final class IndexedDialogCallback implements DialogInterface.OnClickListener {
    public final int index;

    public IndexedDialogCallback(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
