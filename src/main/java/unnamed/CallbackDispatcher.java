/*
 * Only kind 6 does anything. It finds the earliest due time among the reminder list's items and
 * hands it to nextReminderText; every other kind returns at once.
 */
package unnamed;

import com.torvodor.app.ui.reminders.ReminderListActivity;

import org.joda.time.DateTime;

import io.reactivex.rxjava3.functions.Action;

/** Runs one screen's callback chosen by kind; target must be that screen. */
public final class CallbackDispatcher implements Action {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                ReminderListActivity activity = (ReminderListActivity) target;
                DateTime now = TimeUtils.now(activity.timeFunctions);
                DateTime next = null;
                // Keeps the earliest due time: with reminders due at 9:00 and 8:30, next ends as
                // 8:30. Items with no due time are skipped.
                for (TimerListPresenter.TimerItem item : activity.reminderAdapter.items) {
                    DateTime due = TimerInteractor.dueTime(item.value, now);
                    if (due != null && (next == null || due.isBefore(next))) {
                        next = due;
                    }
                }
                // next is null when the list is empty or when no item has a due time.
                activity.nextReminderText.setTargetTime(next);
                return;
            }
        }
    }
}
