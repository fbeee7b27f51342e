/*
 * A chart screen that draws glucose over the chosen period as a line against the target range. The
 * base class's hooks take the texts, icon and layout from here. Data loads through EventDispatcher
 * and is drawn into the view found in onCreateView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

/** The glucose of the chosen period as a line. */
public class NotesChartFragment extends ChartFragment {

    public LLLineChartView chartView;

    @Override
    public void inject(AppComponent component) {
        // Only these three fields are filled here; showChartData reads targetRange, so inject must
        // run first.
        glucoseRepository = component.sensorRepositoryProvider.get();
        noteRepository = component.noteRepositoryProvider.get();
        targetRange = component.targetRangeProvider.get();
    }

    @Override
    public int getInfoTitleResId() {
        return R.string.daily_info_title;
    }

    @Override
    public int getInfoMessageResId() {
        return R.string.daily_info_msg;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_dailypatterns;
    }

    @Override
    public int getTitleResId() {
        return R.string.daily_graph;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_stats_glucose_chart;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AsyncValue<ChartResult> loadChartData(ChartRequest request) {
        // The dispatcher returns an untyped value. A result that is not an AsyncValue throws
        // ClassCastException here, while a wrong element type only fails later, when a result is
        // read.
        return (AsyncValue<ChartResult>) new EventDispatcher(10, this).apply(request);
    }

    @Override
    public void showChartData(ChartResult result) {
        // The result's chart must be a DailyPatternsChart, or this cast throws.
        DailyPatternsChart chart = (DailyPatternsChart) result.getChart();
        // The limits and unit are read at each draw, so a changed target range shows the next time
        // data is shown.
        chartView.setData(chart.lines, chart.data.xAxis, chart.data.yAxis, targetRange.lowerLimit.get(), targetRange.upperLimit.get(), targetRange.getUnit());
    }

    @Override
    public void clearChart() {
        chartView.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. chartView stays null until this lookup, so
        // showChartData and clearChart need the view to exist.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        chartView = rootView.findViewById(R.id.glucose_line_chart);
        return rootView;
    }
}
