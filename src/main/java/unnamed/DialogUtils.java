/*
 * Builds AlertDialogs from resource ids or text through DialogBuilder, a thin holder of an
 * AlertDialog.Builder, and closes them without crashing. The preset builders all go through
 * create, which reads title and message text from the builder's own context and adds only buttons
 * with non-zero ids.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.common.BaseActivity;

/** The app's dialogs (also Dialogs, DialogHelper, DialogFactory, DialogBuilder, AppDialogs); a resource id of 0 leaves a part out. */
public class DialogUtils {

    public static class DialogBuilder {

        public final AlertDialog.Builder builder;

        public DialogBuilder(Context context) {
            // A null context falls back to BaseActivity.foreground, whichever screen that holds at
            // this moment.
            builder = new AlertDialog.Builder(context != null ? context : BaseActivity.foreground);
        }

        public AlertDialog show() {
            return builder.show();
        }
    }

    public static DialogBuilder dialog(Context context, CharSequence title, CharSequence message, int iconRes) {
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.builder.setTitle(title).setMessage(message);
        if (iconRes != 0) dialog.builder.setIcon(iconRes);
        return dialog;
    }

    static CharSequence text(DialogBuilder dialog, int resId) {
        // Text comes from the builder's context. A 0 id gives null, and a null title or message is
        // left out.
        return resId == 0 ? null : dialog.builder.getContext().getText(resId);
    }

    public static DialogBuilder create(Context context, int titleRes, int messageRes, int iconRes, int positiveRes, int negativeRes,
                                       DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // Title and message start as null and are filled once the builder exists, because text()
        // needs its context.
        DialogBuilder dialog = dialog(context, null, null, iconRes);
        dialog.builder.setTitle(text(dialog, titleRes)).setMessage(text(dialog, messageRes));
        if (positiveRes != 0) dialog.builder.setPositiveButton(positiveRes, positive);
        if (negativeRes != 0) dialog.builder.setNegativeButton(negativeRes, negative);
        return dialog;
    }

    public static DialogBuilder messageDialog(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener ok) {
        return create(context, titleRes, messageRes, 0, R.string.ok, 0, ok, null);
    }

    public static DialogBuilder infoDialog(Context context, int titleRes, int messageRes, int buttonRes, DialogInterface.OnClickListener ok) {
        // A buttonRes of 0 falls back to OK; for example, infoDialog(ctx, t, m, 0, l) gives the
        // same dialog as messageDialog(ctx, t, m, l).
        return create(context, titleRes, messageRes, 0, buttonRes != 0 ? buttonRes : R.string.ok, 0, ok, null);
    }

    public static DialogBuilder confirmDialog(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener listener) {
        // Only OK gets listener; Cancel has none, so it just closes the dialog.
        return create(context, titleRes, messageRes, 0, R.string.ok, R.string.cancel, listener, null);
    }

    public static DialogBuilder iconDialog(Context context, int titleRes, int messageRes, int iconRes, DialogInterface.OnClickListener ok) {
        return create(context, titleRes, messageRes, iconRes, R.string.ok, 0, ok, null);
    }

    /**
     * The dialog cannot be closed with back or an outside touch, so the caller must dismiss it,
     * for example with dismissQuietly. Padding values are in pixels.
     */
    public static DialogBuilder progressDialog(Context context, int messageRes, int mask) {
        DialogBuilder dialog = new DialogBuilder(context);
        // Views are made with the builder's context so they take the dialog's theme.
        Context themed = dialog.builder.getContext();
        LinearLayout layout = new LinearLayout(themed);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(themed));
        TextView message = new TextView(themed);
        message.setText(messageRes);
        message.setPadding(48, 0, 0, 0);
        layout.addView(message);
        dialog.builder.setView(layout).setCancelable(false);
        return dialog;
    }

    public static void dismissQuietly(Dialog dialog, String name) {
        if (dialog == null || !dialog.isShowing()) return;
        // dismiss can throw IllegalArgumentException when the window is no longer attached, for
        // example after its activity is gone. The error is logged with name instead of being
        // thrown.
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            AppLogger.warn("Could not dismiss %s: %s", name, e);
        }
    }
}
