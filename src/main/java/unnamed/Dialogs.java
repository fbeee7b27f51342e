/*
 * Two preset builders under longer names that pass straight through to DialogUtils' messageDialog
 * and progressDialog with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** The app's dialogs under another name: see DialogUtils. */
public final class Dialogs extends DialogUtils {

    public static DialogBuilder createMessageDialog(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener ok) {
        return messageDialog(context, titleRes, messageRes, ok);
    }

    public static DialogBuilder createProgressDialog(Context context, int messageRes, int mask) {
        return progressDialog(context, messageRes, mask);
    }
}
