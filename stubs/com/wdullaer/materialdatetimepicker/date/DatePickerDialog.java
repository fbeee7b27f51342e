// Stand-in for the material date picker dialog: a calendar with OK and Cancel whose clicks run the app's click handlers.
package com.wdullaer.materialdatetimepicker.date;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ClickDispatcher;
import unnamed.DispatchingClickListener;

/** OK and Cancel run the app's dispatchers; the date goes to the callback, else to the target fragment. */
public class DatePickerDialog extends DialogFragment {
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());

    private final Calendar selected = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;
    private OnDateSetListener callback;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public void initialize(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        this.callback = callback;
        selected.set(year, monthOfYear, dayOfMonth);
    }

    public void setMinDate(Calendar date) {
        minDate = date;
    }

    public void setMaxDate(Calendar date) {
        maxDate = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView year = new TextView(inflater.getContext());
        // The platform DatePicker is used here, while the library draws its own month pages and
        // year list.
        DatePicker picker = new DatePicker(inflater.getContext());
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view, y, monthOfYear, dayOfMonth) -> {
                    selected.set(y, monthOfYear, dayOfMonth);
                    year.setText(YEAR_FORMAT.format(selected.getTime()));
                });
        year.setText(YEAR_FORMAT.format(selected.getTime()));
        layout.addView(year);
        layout.addView(picker);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        Button cancel = new Button(inflater.getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DispatchingClickListener(10, this));
        Button ok = new Button(inflater.getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickDispatcher(18, this));
        buttons.addView(cancel);
        buttons.addView(ok);
        layout.addView(buttons);
        return layout;
    }

    public void tryVibrate() {
        View view = getView();
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    public void notifyOnDateListener() {
        // With no callback the target fragment gets the date here, while the library's
        // notifyOnDateListener calls only the callback passed to initialize.
        OnDateSetListener listener = callback != null ? callback
                : getTargetFragment() instanceof OnDateSetListener ? (OnDateSetListener) getTargetFragment() : null;
        if (listener != null) {
            listener.onDateSet(this, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        }
    }
}
