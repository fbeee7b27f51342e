/*
 * Handles the confirm click of an email reset dialog: it reads and trims the email field,
 * publishes it to emailSink, checks it, and then either reports a missing network or shows a
 * progress dialog and launches ResetRequestTask in the given scope. Null captured fields are
 * skipped rather than used.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EmailResetCallback implements TwoArgFunction {
    public final Activity activity;
    public final View view;
    public final ReadableValue networkState;
    public final TaskScope scope;
    public final com.torvodor.app.network.NetworkApi api;
    public final MutableValue emailSink;

    @Override
    public final Object invoke(Object dialog, Object which) {
        String email;
        View view = this.view;
        // Both checks throw if the captured view or the dialog argument is null.
        Intrinsics.checkNotNullParameter(view, "$this_run");
        Intrinsics.checkNotNullParameter((DialogInterface) dialog, "<anonymous parameter 0>");

        EditText editText = (EditText)
                view.findViewById(R.id.ll_alertDialog_email);

        Editable text;
        String input;
        // A missing field, text or string leaves email null, which is then stored and validated as
        // is.
        if (editText == null || (text = editText.getText()) == null || (input = text.toString()) == null) {
            email = null;
        } else {
            email = StringUtils.trim(input).toString();
        }
        MutableValue emailSink = this.emailSink;
        if (emailSink != null) {
            emailSink.set(email);
        }

        EditText emailEditText =
                view.findViewById(R.id.ll_alertDialog_email);

        // The old error is cleared first, so a valid entry removes a message left by an earlier
        // try.
        if (emailEditText != null) emailEditText.setError(null);

        boolean validEmail = AppUtils.isValidEmail(email);
        if (!validEmail) {
            EditText emailEditText1 = (EditText) view.findViewById(R.id.ll_alertDialog_email);
            if (emailEditText1 != null) {
                Activity activity = this.activity;
                emailEditText1.setError(activity != null ? activity.getString(R.string.invalidEmailAddressErrorMessage) : null);
            }
        }

        if (validEmail) {
            ReadableValue networkState = this.networkState;
            // Only an explicit false counts as offline; a null state object or a null value lets
            // the request go ahead.
            boolean notConnected = networkState != null && Intrinsics.areEqual(networkState.get(), false);
            if (notConnected) {
                Button cancelBtn = (Button) ((Button) view.findViewById(R.id.ll_alertDialog_cancel));
                // callOnClick returns whether a click listener was attached to the cancel button,
                // and that result, or null when the button is missing, goes into the log before
                // the network message is shown.
                AppLogger.info("cancel listener called? " + (cancelBtn != null ? Boolean.valueOf(cancelBtn.callOnClick()) : null) + "; network unreachable");
                Dialogs.createMessageDialog(this.activity, 0, R.string.networkNotConnectedSetup, new IndexedDialogCallback(0)).show();
            } else {
                Activity activity = this.activity;
                View localView = view;
                AlertDialog dlg = Dialogs.createProgressDialog(activity, R.string.sendingResetRequest, 24).show();
                TaskScope scope = this.scope;
                if (scope != null) {
                    // The task receives the trimmed email, the dialog view and the progress dialog
                    // just shown.
                    CoroutineLauncher.launch(scope, null, new ResetRequestTask(activity, this.api, email, localView, dlg, null), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public EmailResetCallback(View view, MutableValue emailSink, ReadableValue networkState, Activity activity, TaskScope scope, com.torvodor.app.network.NetworkApi api) {
        this.view = view;
        this.emailSink = emailSink;
        this.networkState = networkState;
        this.activity = activity;
        this.scope = scope;
        this.api = api;
    }
}
