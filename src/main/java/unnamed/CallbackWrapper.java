/*
 * Delivers a loaded value to a screen picked by kind, then runs the wrapped action. With kind 1
 * the owner is the reminder list screen and the value is its new reminder list. The callback runs
 * only after the adapter holds that list, so it can rely on the update.
 */
package unnamed;

import com.torvodor.app.ui.reminders.ReminderListActivity;

import java.util.List;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/** Takes a loaded value to its screen, then runs the wrapped callback. */
public final class CallbackWrapper implements Consumer<Object> {

    public final Object owner;
    public final Action callback;
    public final int kind;

    public CallbackWrapper(Object owner, Action callback, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) throws Throwable {
        switch (kind) {
            case 1:
                ((ReminderListActivity) owner).reminderAdapter.setReminders((List<Object>) value);
                callback.run();
                return;
        }
    }
}
