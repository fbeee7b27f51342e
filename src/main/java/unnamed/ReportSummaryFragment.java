/*
 * Shows the share of recent historic glucose readings in each range. inject must run before
 * onViewCreated, since dataManager is only set there. The view then loads the readings up to now
 * and writes five percentages into one text.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.freestylelibre.app.cl.R;

import java.util.ArrayList;

import org.joda.time.DateTime;

/** The time in ranges of the last days (argument "days", 14 by default). */
public class ReportSummaryFragment extends BaseFragment {

    public DataManager dataManager;

    @Override
    public void inject(ComponentHolder holder) {
        super.inject(holder);
        // The holder must be the AppComponent, or the cast throws ClassCastException.
        dataManager = ((AppComponent) holder).dataManagerProvider.get();
    }

    public int getInfoTitle() {
        return R.string.time_in_target_info_title;
    }

    public int getInfoMessage() {
        return R.string.time_in_target_info_msg;
    }

    public int getInfoButtonText() {
        return R.string.ok;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.report_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.summary_info).setOnClickListener(new ClickDispatcher(17, this));
        DateTime end = new DateTime(TimeSource.now());
        // The window runs back from now by the "days" argument. It is 14 when the key or the whole
        // arguments Bundle is missing; for example, 7 gives the last seven days up to now.
        ArrayList<SensorGlucose<?>> readings = new ArrayList<>(dataManager.getHistoricGlucose(
                end.minusDays(getArguments() != null ? getArguments().getInt("days", 14) : 14), end, Boolean.FALSE, Boolean.TRUE));
        // The array is read at indexes 0 to 4, so it must hold at least five values, which fill
        // time_in_ranges in that order.
        int[] percentages = AppUtils.computeGlucoseRangePercentages(new GlucoseRangeSettings(requireContext()), readings);
        ((TextView) view.findViewById(R.id.summary_ranges)).setText(getString(R.string.time_in_ranges,
                percentages[0], percentages[1], percentages[2], percentages[3], percentages[4]));
    }
}
