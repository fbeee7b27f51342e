/*
 * Receives stream errors and handles each one by kind.
 */
package unnamed;

import com.torvodor.app.ui.reminders.ReminderListActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Hands a value to one screen's handler chosen by kind; target must be that screen. */
public final class ConsumerDispatcher implements Consumer<Throwable> {

    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 5:
                // Logs the failed reminder refresh with the screen's class name; target must be
                // the reminder list screen.
                AppLogger.error(error, "Error refreshing reminders in %s",
                        ((ReminderListActivity) target).getLocalClassName());
                return;
        }
    }
}
