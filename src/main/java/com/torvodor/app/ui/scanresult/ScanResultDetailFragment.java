/*
 * Holds the views for one reading's detail and builds the info dialogs for its alarm tags.
 * onCreateView gets the glucose settings, finds the state, value, time and alarm views, and makes
 * the alarm view the tagged view whose clicks go to ClickDispatcher. buildInfoDialog takes any
 * InfoTag, such as an AlarmTag, and fills the tag's message with the reading's time.
 */
package com.torvodor.app.ui.scanresult;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;
import com.torvodor.app.ui.widget.RelativeTimeView;

import org.joda.time.DateTime;

import unnamed.ClickDispatcher;
import unnamed.DialogUtils;
import unnamed.GlucoseSettings;
import unnamed.GlucoseState;

/** The scan result's reading: state, value, time and alarm. */
public class ScanResultDetailFragment extends Fragment {
    public SensorGlucose<DateTime> glucose;
    public GlucoseState glucoseState;
    public GlucoseSettings glucoseSettings;
    public GlucoseStateLayout glucoseStateView;
    public GlucoseTrendView glucoseValueView;
    public RelativeTimeView timeView;
    public TextView alarmView;
    public View taggedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_result_detail, container, false);
        glucoseSettings = App.appComponent.glucoseSettingsProvider.get();
        glucoseStateView = view.findViewById(R.id.scan_result_state);
        glucoseValueView = view.findViewById(R.id.scan_result_value);
        timeView = view.findViewById(R.id.scan_result_time);
        alarmView = view.findViewById(R.id.scan_result_alarm);
        // taggedView is the same view as alarmView, so clicks on the alarm text are the ones
        // handled.
        taggedView = alarmView;
        taggedView.setOnClickListener(new ClickDispatcher(15, this));
        return view;
    }

    /** The info dialog for a tag, saying when the reading was taken; null without a context. */
    public static DialogUtils.DialogBuilder buildInfoDialog(ScanResultDetailFragment fragment, InfoTag tag, Context context, DateTime time) {
        // Callers must handle the null returned when the fragment has no context.
        if (context == null) return null;
        DialogUtils.DialogBuilder dialog = DialogUtils.create(context, tag.titleRes(), 0, 0, R.string.ok, 0, null, null);
        // The tag's message is a format string that takes the time. For a reading at 07:05, the
        // locale's time text for 07:05 goes into it.
        dialog.builder.setMessage(context.getString(tag.messageRes(),
                DateUtils.formatDateTime(context, time.getMillis(), DateUtils.FORMAT_SHOW_TIME)));
        return dialog;
    }

    /**
     * Pairs a title string resource with a message string resource for the info dialog.
     */
    public interface InfoTag {
        int titleRes();

        int messageRes();
    }

    /**
     * Each constant maps to its own title and to one of two messages: LOW, GOING_LOW and LO share
     * the low info message, and GOING_HIGH, HIGH and HI share the high one.
     */
    public enum AlarmTag implements InfoTag {
        LOW(R.string.glucoseLow, R.string.lowGlucoseInfo),
        GOING_LOW(R.string.glucoseGoingLow, R.string.lowGlucoseInfo),
        GOING_HIGH(R.string.glucoseGoingHigh, R.string.highGlucoseInfo),
        HIGH(R.string.glucoseHigh, R.string.highGlucoseInfo),
        LO(R.string.glucoseBelowRangeClean, R.string.lowGlucoseInfo),
        HI(R.string.glucoseAboveRangeClean, R.string.highGlucoseInfo);

        private final int titleRes;
        private final int messageRes;

        AlarmTag(int titleRes, int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        @Override
        public int titleRes() {
            return titleRes;
        }

        @Override
        public int messageRes() {
            return messageRes;
        }
    }
}
