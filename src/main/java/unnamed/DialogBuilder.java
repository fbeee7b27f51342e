/*
 * Builds dialogs from text given directly, on top of DialogUtils.dialog, adding cancel handling, a
 * custom view and up to three buttons.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The app's dialogs with texts given as strings: see DialogUtils. */
public final class DialogBuilder {

    /**
     * id and mask are not read. All three buttons share listener, which tells them apart by its
     * which argument. A null iconRes means no icon.
     */
    public static DialogUtils.DialogBuilder create(int id, Context context, boolean cancelable, CharSequence title, CharSequence message,
                                                   int positiveRes, int negativeRes, int neutralRes, Integer iconRes, View view,
                                                   DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener,
                                                   DialogInterface.OnDismissListener dismissListener, int mask) {
        DialogUtils.DialogBuilder dialog = DialogUtils.dialog(context, title, message, iconRes != null ? iconRes : 0);
        dialog.builder.setCancelable(cancelable).setView(view).setOnCancelListener(cancelListener).setOnDismissListener(dismissListener);
        // A 0 resource leaves that button out; for example, positiveRes 0 with negativeRes set
        // shows only a negative button.
        if (positiveRes != 0) dialog.builder.setPositiveButton(positiveRes, listener);
        if (negativeRes != 0) dialog.builder.setNegativeButton(negativeRes, listener);
        if (neutralRes != 0) dialog.builder.setNeutralButton(neutralRes, listener);
        return dialog;
    }

    public static DialogUtils.DialogBuilder build(Context context, CharSequence title, CharSequence message, CharSequence action, int confirmRes,
                                                  int cancelRes, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        DialogUtils.DialogBuilder dialog = DialogUtils.dialog(context, title, message, 0);
        // A non-null action text replaces confirmRes; for example, action "Remove" shows Remove
        // whatever confirmRes is. The negative button is always added, so cancelRes must name a
        // string.
        dialog.builder.setPositiveButton(action != null ? action : context.getText(confirmRes), confirm).setNegativeButton(cancelRes, cancel);
        return dialog;
    }
}
