/*
 * Adds one builder: a dialog from given title and message text with an optional icon and a single
 * OK button.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.freestylelibre.app.cl.R;

/** The app's dialogs under another name: see DialogUtils. */
public final class DialogFactory extends DialogUtils {

    public static DialogBuilder create(Context context, CharSequence title, CharSequence message, int iconRes, DialogInterface.OnClickListener ok) {
        DialogBuilder dialog = dialog(context, title, message, iconRes);
        // ok may be null; the button still shows and closes the dialog.
        dialog.builder.setPositiveButton(R.string.ok, ok);
        return dialog;
    }
}
