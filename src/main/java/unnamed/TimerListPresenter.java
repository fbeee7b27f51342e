/*
 * Shows reminders as swipeable RecyclerView rows, each bound through a TimerRowBinding to a
 * TimerItem. setReminders rebuilds the items and redraws the list. Each TimerItem turns its timer
 * or alarm into a TimerEntity for display, opens the editor on click, and deletes through the
 * TimerInteractor on remove. openRow, shared by all items, holds the one row that is swiped open.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.ui.reminders.ReminderConfigActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/** The reminder list's rows (timer_row over its trashcan), one per timer or alarm. */
public final class TimerListPresenter extends RecyclerView.Adapter<TimerListPresenter.RowHolder> {

    public final ReminderItemProvider reminderFactory;
    public final Analytics analytics;
    public final TimerInteractor interactor;
    public final List<TimerItem> items = new ArrayList<>();
    /**
     * The row currently swiped open, or null; it is kept so that opening another row can close it.
     */
    public SwipeLayout openRow;

    public TimerListPresenter(ReminderItemProvider reminderFactory, Analytics analytics, TimerInteractor interactor) {
        this.reminderFactory = reminderFactory;
        this.analytics = analytics;
        this.interactor = interactor;
    }

    public void setReminders(List<Object> reminders) {
        items.clear();
        for (Object reminder : reminders) {
            items.add(new TimerItem(this, reminder));
        }
        // Closed before the refresh, since its row may be bound to a different reminder
        // afterwards.
        if (openRow != null) {
            openRow.close();
        }
        openRow = null;
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because the RecyclerView adds the row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.timer_row, parent, false);
        return new RowHolder(new TimerRowBinding(null, row));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        TimerItem item = items.get(position);
        holder.binding.setVariable(21, item.timer());
        holder.binding.setVariable(7, item);
        // Applied now, so a recycled row never shows its previous reminder for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TimerRowBinding binding;

        public RowHolder(TimerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class TimerItem {
        public final TimerListPresenter presenter;
        public final Object value;

        /** Only one row is swiped open at a time. */
        public final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // For example, with row A open, opening B closes A and makes openRow B.
                if (presenter.openRow != null && presenter.openRow != layout) {
                    presenter.openRow.close();
                }
                presenter.openRow = layout;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // openRow is cleared only when the tracked row closes, so a late close of A leaves
                // B tracked.
                if (presenter.openRow == layout) {
                    presenter.openRow = null;
                }
            }
        };

        public TimerItem(TimerListPresenter presenter, Object value) {
            this.presenter = presenter;
            this.value = value;
        }

        public TimerEntity timer() {
            if (value instanceof TimerEntity) {
                return (TimerEntity) value;
            }
            AlarmEntity alarm = (AlarmEntity) value;
            // An alarm appears as a manual timer with its label, no duration, and its next
            // occurrence from now as the expiry; each call builds a new object.
            TimerEntity shown = new TimerEntity(TimerType.MANUAL, alarm.label, 0);
            shown.enabled = alarm.enabled;
            shown.expireDateTime = alarm.nextOccurrence(new DateTime());
            return shown;
        }

        private ReminderListActivity activity() {
            // The factory must be a ReminderListActivity.ReminderItemFactory, or the cast throws.
            return ((ReminderListActivity.ReminderItemFactory) presenter.reminderFactory).activity;
        }

        public void onRowClick() {
            ReminderListActivity activity = activity();
            // The reminder must be Parcelable to travel in the intent.
            Intent intent = new Intent(activity, ReminderConfigActivity.class)
                    .putExtra("com.freestylelibre.app.cl.extras.REMINDER", (Parcelable) value);
            presenter.analytics.event("didPress_editReminder").log();
            ActivityHelpers.logActivityStart(intent, 1, activity.getLocalClassName(), 100);
            activity.startActivityForResult(intent, 100);
        }

        public void onRemoveClick() {
            presenter.analytics.event("didPress_deleteReminder").log();
            // Cancels the reminder's wake-up and removes it from the store, then the activity
            // reloads the list.
            presenter.interactor.delete(value);
            activity().loadReminders();
        }
    }
}
