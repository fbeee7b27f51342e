package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.cl.R;

/**
 * The app's navigation: a fragment's navigation controller and the error dialogs that let the user
 * retry or go on. NavigationUtils, UiHelpers and NavigationHelper are other names that lead here.
 */
public class Navigator {

    /** Closes the dialog whose button was pressed. */
    public static final DialogInterface.OnClickListener DISMISS_LISTENER = (dialog, which) -> dialog.dismiss();

    public static NavigationHandle findNavController(Fragment fragment) {
        return new NavigationHandle(NavHostFragment.findNavController(fragment));
    }

    /** An error dialog with the error's message; its OK button goes to the listener. */
    public static void showErrorDialog(Context context, Throwable error, DialogInterface.OnClickListener listener) {
        DialogUtils.DialogBuilder dialog = DialogUtils.create(context, R.string.error_title, 0, 0, R.string.ok, 0, listener, null);
        dialog.builder.setMessage(error.getMessage() != null ? error.getMessage() : dialog.builder.getContext().getString(R.string.error_unexpected));
        dialog.show();
    }

    /** An error dialog whose retry button goes to the listener. */
    public static void handleError(Context context, Throwable error, DialogInterface.OnClickListener retry) {
        DialogUtils.DialogBuilder dialog = DialogUtils.create(context, R.string.error_title, 0, 0, R.string.retry, R.string.cancel, retry, DISMISS_LISTENER);
        dialog.builder.setMessage(error.getMessage() != null ? error.getMessage() : dialog.builder.getContext().getString(R.string.error_unexpected));
        dialog.show();
    }

    /** Whether the fixed low glucose alarm has its own channel: a stored setting, on unless turned off. */
    public static boolean isFixLowGlucoseEnabled(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("fix_low_glucose_enabled", true);
    }
}
