/*
 * Routes a dialog button click by kind to the screen held in target. Only kind 3 does anything: it
 * sends a reminder list screen to the system notification settings for this app. Any other kind
 * does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.torvodor.app.ui.reminders.ReminderListActivity;

/** A dialog button handler chosen by kind; target must be the screen of that kind. */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3: {
                ReminderListActivity activity = (ReminderListActivity) target;
                // The dialog closes before the settings screen starts. target must be a
                // ReminderListActivity, or the cast throws ClassCastException.
                dialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                return;
            }
        }
    }
}
