/*
 * Edits an alarm passed as a Parcelable argument. The label field and the time picker start from
 * its values, and Save writes them back into that same object and enables it. It then saves the
 * alarm through a timer interactor, releases the interactor and finishes the hosting activity. For
 * an alarm whose id is 0, a second button swaps this editor for the timer duration editor in the
 * activity's reminderConfigContent container.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;

import org.joda.time.LocalTime;

/** Edits an alarm reminder (argument "alarm"); Save stores and schedules it. */
public class InputAlarmTimeFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_alarm_time_fragment, container, false);
        // The "alarm" argument must be set, or the first use of alarm below throws.
        AlarmEntity alarm = getArguments().getParcelable("alarm");
        EditText label = view.findViewById(R.id.reminderLabel);
        TimePicker picker = view.findViewById(R.id.alarmTimePicker);
        label.setText(alarm.label);
        // The picker shows 12 or 24 hours as the device is set, while hour and minute are always
        // given in 24-hour terms.
        picker.setIs24HourView(DateFormat.is24HourFormat(requireContext()));
        picker.setHour(alarm.time.getHourOfDay());
        picker.setMinute(alarm.time.getMinuteOfHour());
        view.findViewById(R.id.saveReminderButton).setOnClickListener(v -> {
            alarm.label = label.getText().toString();
            // Seconds are dropped, because the new time is built from hour and minute only.
            alarm.time = new LocalTime(picker.getHour(), picker.getMinute());
            alarm.enabled = true;
            TimerInteractor interactor = App.appComponent.timerInteractor();
            interactor.save(alarm);
            interactor.release();
            // Finishes the whole activity, not just this dialog, once the alarm is saved.
            getActivity().finish();
        });
        View timerButton = view.findViewById(R.id.reminderTypeTimerButton);
        // Only an alarm with id 0 may switch to a timer; for others the button stays hidden.
        timerButton.setVisibility(alarm.id == 0L ? View.VISIBLE : View.GONE);
        timerButton.setOnClickListener(v -> {
            Bundle extras = new Bundle();
            // Carries over the label typed so far. The timer editor shows the 60 as 1 hour and 0
            // minutes.
            extras.putParcelable("timer", new TimerEntity(TimerType.MANUAL, label.getText().toString(), 60));
            DialogFragment fragment = new InputTimerDurationFragment();
            fragment.setArguments(extras);
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            // Not added to the back stack, so Back does not return to the alarm editor.
            transaction.replace(R.id.reminderConfigContent, fragment, null);
            transaction.commit();
        });
        return view;
    }
}
