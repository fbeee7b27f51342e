/*
 * Static helpers for a fragment's navigation handle, for error dialogs and for one app preference.
 * Both error helpers go through errorDialog, which builds the dialog with the error title and a
 * message taken from the throwable, then shows it at once. The low glucose flag is read from
 * preferences on every call, so nothing is cached here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.cl.R;

/** Navigation and the error dialogs; NavigationUtils, UiHelpers and NavigationHelper lead here. */
public class Navigator {

    /**
     * Shared listener that only closes the dialog; errorDialog passes it as the second listener.
     */
    public static final DialogInterface.OnClickListener DISMISS_LISTENER = (dialog, which) -> dialog.dismiss();

    public static NavigationHandle findNavController(Fragment fragment) {
        // Each call wraps the controller in a new handle. NavHostFragment throws
        // IllegalStateException when the fragment has no navigation host.
        return new NavigationHandle(NavHostFragment.findNavController(fragment));
    }

    public static void showErrorDialog(Context context, Throwable error, DialogInterface.OnClickListener listener) {
        errorDialog(context, error, R.string.ok, 0, listener);
    }

    public static void handleError(Context context, Throwable error, DialogInterface.OnClickListener retry) {
        errorDialog(context, error, R.string.retry, R.string.cancel, retry);
    }

    static void errorDialog(Context context, Throwable error, int positiveRes, int negativeRes, DialogInterface.OnClickListener listener) {
        DialogUtils.DialogBuilder dialog = DialogUtils.create(context, R.string.error_title, 0, 0, positiveRes, negativeRes, listener, DISMISS_LISTENER);
        // Falls back to the generic error text when the throwable has no message, reading that
        // string through the builder's context.
        dialog.builder.setMessage(error.getMessage() != null ? error.getMessage() : dialog.builder.getContext().getString(R.string.error_unexpected));
        dialog.show();
    }

    public static boolean isFixLowGlucoseEnabled(Context context) {
        // A missing key reads as true, so the feature counts as on until false is stored.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("fix_low_glucose_enabled", true);
    }
}
