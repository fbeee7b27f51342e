/*
 * Edits a timer passed as a Parcelable argument. Its duration in minutes is split across an hours
 * picker running 0 to 23 and a minutes picker running 0 to 59. Save joins the two back, keeps the
 * typed label unless the timer is automatic, and enables the timer through a timer interactor
 * before finishing the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.TimerEntity;

/** Edits a timer reminder (argument "timer"); Save starts, stores and schedules it. */
public class InputTimerDurationFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_timer_duration_fragment, container, false);
        TimerEntity timer = getArguments().getParcelable("timer");
        EditText label = view.findViewById(R.id.reminderLabel);
        NumberPicker hours = view.findViewById(R.id.timerHours);
        NumberPicker minutes = view.findViewById(R.id.timerMinutes);
        label.setText(timer.label);
        // Automatic timers hide the label, and Save leaves their label untouched.
        label.setVisibility(timer.type == TimerType.AUTOMATIC ? View.GONE : View.VISIBLE);
        hours.setMaxValue(23);
        minutes.setMaxValue(59);
        // A duration of 90 shows as 1 hour and 30 minutes, and Save turns those back into 1 * 60 +
        // 30 = 90. At most 23 * 60 + 59 = 1439 minutes can be entered.
        hours.setValue(timer.durationMinutes / 60);
        minutes.setValue(timer.durationMinutes % 60);
        view.findViewById(R.id.saveReminderButton).setOnClickListener(v -> {
            if (timer.type != TimerType.AUTOMATIC) {
                timer.label = label.getText().toString();
            }
            timer.durationMinutes = hours.getValue() * 60 + minutes.getValue();
            TimerInteractor interactor = App.appComponent.timerInteractor();
            // Enabling the edited object is the only call that stores it here; the interactor is
            // released right after.
            interactor.setTimerEnabled(timer, true);
            interactor.release();
            getActivity().finish();
        });
        return view;
    }
}
