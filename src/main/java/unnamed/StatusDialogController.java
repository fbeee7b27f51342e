/*
 * Tracks which notification issue blocks alarms and, on a change, shows that issue's dialog over
 * the activity. currentIssue puts disabled notifications ahead of an ongoing signal loss.
 * updateStatus compares the result with the last one seen, and shows no new dialog while
 * dialogShown is set.
 */
package unnamed;

import android.app.NotificationManager;

import com.torvodor.app.core.alarms.AlarmSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shows the dialog of the alarms' issue once, when the status changes. */
public class StatusDialogController {

    public final BaseActivity activity;
    public NotificationIssue status = NotificationIssue.AVAILABLE;
    public boolean dialogShown;

    public StatusDialogController(BaseActivity activity) {
        this.activity = activity;
    }

    public NotificationIssue currentIssue() {
        if (!activity.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
            return NotificationIssue.NOTIFICATIONS_ARE_DISABLED;
        }
        if (AlarmSettings.alarmsState.isSignalLossEpisodeOngoing) {
            return NotificationIssue.SIGNAL_LOSS_DURATION_IS_TOO_LONG;
        }
        return NotificationIssue.AVAILABLE;
    }

    @SuppressWarnings("unchecked")
    public void updateStatus() {
        NotificationIssue issue = currentIssue();
        // For example, starting from AVAILABLE with notifications turned off, the issue becomes
        // NOTIFICATIONS_ARE_DISABLED and a dialog is built; an unchanged issue shows nothing.
        if (issue != status && !dialogShown) {
            Function0<Unit> close = (Function0<Unit>) (Function0<?>) new SwitchSupplier(7, this);
            AppDialogs.Dialog dialog = issue.buildDialog(activity, null, close, close);
            if (dialog != null) {
                dialogShown = true;
                dialog.show();
            }
        }
        // The issue is stored even when no dialog was built, so that issue gets no dialog until
        // the status changes again.
        status = issue;
    }
}
