/*
 * Turns the glucose history of a period into a daily pattern chart by folding every reading onto a
 * 24-hour clock. The request is the first value of the period stream, mapped to a ChartRequest.
 * loadChartData then fetches readings, sorts them into hour bins and turns each bin into five
 * percentile points. It passes the lists through gap filling, smoothing, bounding and segment
 * splitting, converts the segments into band and median data sets, and pairs the result with a
 * coverage record. showChartData or clearChart hand the outcome to the chart view, which
 * onCreateView must have found first.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Shows the glucose readings of a period folded into the hours of one day, as percentile
 * bands around a median line.
 */
public class DailyPatternsFragment extends ChartFragment {

    public static final int INITIAL_INDEX = 0;

    /**
     * Set in onCreateView from the glucose_line_chart view; clearChart and showChartData both bind
     * to it, so they depend on the view having been created.
     */
    public LLLineChartView chartView;


    /**
     * Pulls each dependency from the concrete component graph; the cast means only an
     * AppComponentImpl works here, and any other AppComponent fails with a ClassCastException.
     */
    @Override
    public final void inject(AppComponent component) {
        AppComponentImpl graph = (AppComponentImpl) component;
        userPreferences = graph.userPreferencesProvider.get();
        sensorRepository = graph.sensorRepositoryProvider.get();
        clock = graph.clockProvider.get();
        targetRange = graph.targetRangeProvider.get();
        dataManager = graph.dataManagerProvider.get();
        StatsSettings statsSettings = graph.statsSettingsProvider.get();
        glucoseRepository = graph.sensorRepositoryProvider.get();
        noteRepository = graph.noteRepositoryProvider.get();
    }


    @Override
    public final int getInfoTitleResId() {
        return R.string.daily_patterns_info_title;
    }


    @Override
    public final int getInfoMessageResId() {
        return R.string.daily_patterns_info_msg;
    }


    @Override
    public final int getIconResId() {
        return R.drawable.ic_dailypatterns;
    }

    @Override
    public final int getTitleResId() {
        return R.string.daily_patterns;
    }


    /**
     * The layout must hold a view with id glucose_line_chart, which onCreateView casts to
     * LLLineChartView.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_stats_glucose_chart;
    }


    /**
     * Wraps the period stream in a FirstValue and maps that value through a RequestMapper to
     * produce the asynchronous chart request.
     */
    @Override
    public final AsyncValue<ChartRequest> createRequests() {
        ValueStream periods = periodStream;
        FirstValue firstPeriod = new FirstValue<>(periods);
        RequestMapper toRequest = new RequestMapper(11);
        return new MappedValue<>(firstPeriod, toRequest);
    }


    /**
     * Binding a null chart is how the view is emptied.
     */
    @Override
    public final void clearChart() {
        LineChartBinder.bind(requireContext(), chartView, null);
    }


    /**
     * Does all the work in this call and wraps the finished result with AsyncValue.of; the result
     * always carries a coverage-based error model, and its chart is null when no hour bin has
     * enough data.
     */
    @Override
    public final AsyncValue<ChartResult> loadChartData(ChartRequest parameters) {
        DateTime end = parameters.getEndTime();
        int days = parameters.period.getDays();
        // The limits are read as floats before widening to double, so they carry float precision.
        double upperThreshold = targetRange.upperLimit.get().floatValue();
        double lowerThreshold = targetRange.lowerLimit.get().floatValue();
        GlucoseUnit UOM = targetRange.getUnit();
        DataManager dataManager = this.dataManager;

        // Readings run from days days plus 29 minutes before the normalized end to 30 minutes
        // before it; with 14 days and an end at midnight that is 23:31 fifteen days back up to
        // 23:30 the day before.
        DateTime date = TimeUtils.normalize(end);
        List<HistoricGlucose<DateTime>> readings = dataManager.getHistoricGlucose(
                date.minusDays(days).minusMinutes(29), date.minusMinutes(30), Boolean.FALSE, Boolean.TRUE);
        AppLogger.info("Historic readings - %d", readings.size());
        DateTimeZone zone = ChartDefaults.displayZone();
        // The start of the day after the end date, in the display zone.
        DateTime latestGraphTime = date.withTimeAtStartOfDay().plusDays(1).toDateTime(zone);

        // One bin per hour; the last bin repeats the first hour so the chart closes the day
        ArrayList<HourBin> histogramSlots = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            histogramSlots.add(new HourBin());
        }
        int dayCount;
        if (!readings.isEmpty()) {
            // Distinct day numbers seen; only their count is used, for the coverage check.
            Set<Integer> readingDays = new LinkedHashSet<>();
            for (HistoricGlucose<DateTime> glucose : readings) {
                DateTime localTime = (DateTime) glucose.getTimestampLocal();
                // Adding the zone offset makes the millisecond count's remainder modulo a day
                // equal the local time of day, so the hour maths below needs no zone. The extra 30
                // minutes round to the nearest hour: 13:40 becomes 14:10 and lands in bin 14,
                // while 23:45 becomes 00:15 of the next day, lands in bin 0 and counts toward that
                // next day.
                DateTime shiftedTime = localTime.plusMillis(localTime.getZone().getOffset(localTime));
                long millis = shiftedTime.plusMinutes(30).getMillis();
                long dayMillis = DateUtils.DAY_IN_MILLIS;
                readingDays.add((int) (millis / dayMillis));
                int hour = (int) (millis % dayMillis / DateUtils.HOUR_IN_MILLIS);
                histogramSlots.get(hour).add(glucose);
                if (hour == 0) {
                    histogramSlots.get(histogramSlots.size() - 1).add(glucose);
                }
            }
            dayCount = readingDays.size();
        } else {
            dayCount = 0;
        }
        // Compares the requested day count with the number of distinct days that had readings; it
        // is built even when nothing is charted, because the error model is made from it.
        DataCoverage errorState = new DataCoverage(days, dayCount);

        ArrayList<ChartPoint> data50pc = new ArrayList<>();
        ArrayList<ChartPoint> data90pc = new ArrayList<>();
        ArrayList<ChartPoint> data10pc = new ArrayList<>();
        ArrayList<ChartPoint> data75pc = new ArrayList<>();
        ArrayList<ChartPoint> data25pc = new ArrayList<>();

        int totalSufficientBins = 0;

        for (int i = 0; i < 25; i++) {
            HourBin graphble = histogramSlots.get(i);
            // A bin is usable only when its readings span at least minimumDays distinct days and
            // also number at least minimumDays times readingsPerDay.
            boolean isSufficient = graphble.days.size() >= graphble.minimumDays
                    && graphble.readings.size() >= graphble.minimumDays * graphble.readingsPerDay;
            AppLogger.verbose("Sufficent " + isSufficient + " (" + graphble.days.size() + " >= " + graphble.minimumDays +
                    " && " + graphble.readings.size() + " >= " + graphble.minimumDays * graphble.readingsPerDay);
            if (isSufficient) {
                totalSufficientBins++;
                // Math.rint rounds halves to even, so a percentile of 120.5 plots at 120 and 121.5
                // at 122.
                data50pc.add(new ChartPoint((int) Math.rint(graphble.percentile(.5)), DailyPatternsCalculator.Companion.timeForHour(i)));
                data90pc.add(new ChartPoint((int) Math.rint(graphble.percentile(.9)), DailyPatternsCalculator.Companion.timeForHour(i)));
                data10pc.add(new ChartPoint((int) Math.rint(graphble.percentile(.1)), DailyPatternsCalculator.Companion.timeForHour(i)));
                data75pc.add(new ChartPoint((int) Math.rint(graphble.percentile(.75)), DailyPatternsCalculator.Companion.timeForHour(i)));
                data25pc.add(new ChartPoint((int) Math.rint(graphble.percentile(.25)), DailyPatternsCalculator.Companion.timeForHour(i)));
            }
            else {
                // Bins without enough data still get a point with y 0, so every list keeps 25
                // points whose index equals the hour; the later steps receive these zeros in place
                // of real values.
                data50pc.add(new ChartPoint(0, DailyPatternsCalculator.Companion.timeForHour(i)));
                data90pc.add(new ChartPoint(0, DailyPatternsCalculator.Companion.timeForHour(i)));
                data10pc.add(new ChartPoint(0, DailyPatternsCalculator.Companion.timeForHour(i)));
                data75pc.add(new ChartPoint(0, DailyPatternsCalculator.Companion.timeForHour(i)));
                data25pc.add(new ChartPoint(0, DailyPatternsCalculator.Companion.timeForHour(i)));
            }
        }

        AppLogger.verbose("Sufficient bin count " + totalSufficientBins + " > 0 && " + data50pc.size() + " > 0");

        ValuePair forReturn;
        // Gap filling, smoothing, bounding and splitting run only when at least one bin passed;
        // otherwise only the coverage is returned.
        if (totalSufficientBins > 0 && data50pc.size() > 0) {

            data90pc = DailyPatternsCalculator.Companion.fillGaps(data90pc);
            data75pc = DailyPatternsCalculator.Companion.fillGaps(data75pc);
            data50pc = DailyPatternsCalculator.Companion.fillGaps(data50pc);
            data25pc = DailyPatternsCalculator.Companion.fillGaps(data25pc);
            data10pc = DailyPatternsCalculator.Companion.fillGaps(data10pc);

            data90pc = DailyPatternsCalculator.Companion.smooth(data90pc);
            data75pc = DailyPatternsCalculator.Companion.smooth(data75pc);
            data50pc = DailyPatternsCalculator.Companion.smooth(data50pc);
            data25pc = DailyPatternsCalculator.Companion.smooth(data25pc);
            data10pc = DailyPatternsCalculator.Companion.smooth(data10pc);

            // Bounding is chained outward from the median. The 25th and 75th lists are bounded
            // against the median, then the 10th and 90th against those already bounded lists, so
            // these four calls must keep this order.
            ArrayList<ChartPoint> data25and50pc = DailyPatternsCalculator.Companion.bound(data25pc, data50pc, null);
            ArrayList<ChartPoint> data75and50pc = DailyPatternsCalculator.Companion.bound(data75pc, null, data50pc);
            ArrayList<ChartPoint> data10and25pc = DailyPatternsCalculator.Companion.bound(data10pc, data25and50pc, null);
            ArrayList<ChartPoint> data90and75pc = DailyPatternsCalculator.Companion.bound(data90pc, null, data75and50pc);

            // 25 ticks for hours 0 to 24; the flag is true on every third hour (0, 3, ... 24),
            // which gives 9 flagged ticks.
            ArrayList<AxisTick> xIndices = new ArrayList<>();
            for (int i = 0; i <= 24; i++)
                xIndices.add(new AxisTick(DailyPatternsCalculator.Companion.timeForHour(i), i % 3 == 0));

            // Reversed to run from hour 24 down to hour 0, the same order as the axis bounds
            // passed next.
            Collections.reverse(xIndices);
            TimeAxis xAxis = new TimeAxis(DailyPatternsCalculator.Companion.timeForHour(24),
                    DailyPatternsCalculator.Companion.timeForHour(0), xIndices);

            // Tick spacing is 50 for mg/dL and 54 for the other unit.
            int stepSize = 54;
            if (UOM == GlucoseUnit.MG_PER_DECILITER) {
                stepSize = 50;
            }

            // The top of the bounded 90th percentile band sets the scale. Above 350 the default
            // maximum is used; otherwise a fixed top of 351 for mg/dL or 378 for the other unit
            // applies.
            int max = 0;
            for (ChartPoint data : data90and75pc){
                max = Math.max(max, data.y);
            }

            if (max > 350) {
                max = ChartDefaults.maxValue;
            } else if (UOM == GlucoseUnit.MG_PER_DECILITER) {
                max = 351;
            } else {
                max = 378;
            }
            // With the fixed tops this gives ticks 0 to 350 in steps of 50, or 0 to 378 in steps
            // of 54, eight ticks either way; the 10 added afterwards puts the axis top at 361 or
            // 388.
            ArrayList<AxisTick> yIndices = new ArrayList<>();
            for (int i = 0; i <= max; i += stepSize) {
                yIndices.add(new AxisTick(i, true));
            }

            max += 10;
            ValueAxis yAxis = new ValueAxis(max, yIndices, false);

            // The bounded lists are split, except the median, which is split as smoothed.
            ArrayList segments90pc = DailyPatternsCalculator.Companion.splitSegments(data90and75pc);
            ArrayList segments75pc = DailyPatternsCalculator.Companion.splitSegments(data75and50pc);
            ArrayList segments50pc = DailyPatternsCalculator.Companion.splitSegments(data50pc);
            ArrayList segments25pc = DailyPatternsCalculator.Companion.splitSegments(data25and50pc);
            ArrayList segments10pc = DailyPatternsCalculator.Companion.splitSegments(data10and25pc);

            // The segment lists go in the constructor's order: 90th, 10th, 75th, 25th, median.
            DailyPatternsData chartData = new DailyPatternsData(xAxis, yAxis, UOM, latestGraphTime, upperThreshold, lowerThreshold,
                    segments90pc, segments10pc, segments75pc, segments25pc, segments50pc);

            forReturn = new ValuePair(chartData, errorState);
        } else {
            forReturn = new ValuePair(null, errorState);
        }

        Context context = requireContext();
        DailyPatternsData data = (DailyPatternsData) forReturn.first;
        DailyPatternsResult chartData;
        // With no chart data, only the coverage-based error model is returned and the chart stays
        // null.
        if (data == null) {
            DataCoverage secondObject = (DataCoverage) forReturn.second;
            ErrorViewModel errorViewModel = ErrorStates.fromCoverage(context, secondObject, null);
            chartData = new DailyPatternsResult(null, errorViewModel);
        } else {
            ArrayList dataSets = new ArrayList<>();

            Iterable outer90 = data.percentile90;
            // Each segment's points become ChartEntry values holding x, y and the source point;
            // the size from sizeOrDefault only sets each ArrayList's initial capacity.
            ArrayList entries90 = new ArrayList<>(Iterables.sizeOrDefault(outer90, 10));
            Iterator iterator90 = outer90.iterator();
            while (iterator90.hasNext()) {
                Iterable segment = (List) iterator90.next();
                ArrayList segmentEntries = new ArrayList<>(Iterables.sizeOrDefault(segment, 10));
                for (ChartPoint point : (Iterable<ChartPoint>) segment) {
                    float x = point.x;
                    float y = point.y;
                    segmentEntries.add(new ChartEntry(x, y, point));
                }
                entries90.add(segmentEntries);
            }

            Iterable outer10 = data.percentile10;
            ArrayList entries10 = new ArrayList<>(Iterables.sizeOrDefault(outer10, 10));
            Iterator iterator10 = outer10.iterator();
            while (iterator10.hasNext()) {
                Iterable segment = (List) iterator10.next();
                ArrayList segmentEntries = new ArrayList<>(Iterables.sizeOrDefault(segment, 10));
                for (ChartPoint point : (Iterable<ChartPoint>) segment) {
                    float x = point.x;
                    float y = point.y;
                    segmentEntries.add(new ChartEntry(x, y, point));
                }
                entries10.add(segmentEntries);
            }

            // Segment i of the 90th band is paired with segment i of the 10th to form one bright
            // band, so the 10th must split into at least as many segments as the 90th or get
            // throws.
            int brightCount = entries90.size();
            for (int i = 0; i < brightCount; i++) {
                List upperEntries = (List) entries90.get(i);
                List lowerEntries = (List) entries10.get(i);
                dataSets.add(LineChartBinder.Companion.createPercentileDataSet(context, upperEntries, lowerEntries,
                        R.color.adc_percentile_bright));
            }

            Iterable outer75 = data.percentile75;
            ArrayList entries75 = new ArrayList<>(Iterables.sizeOrDefault(outer75, 10));
            Iterator iterator75 = outer75.iterator();
            while (iterator75.hasNext()) {
                Iterable segment = (List) iterator75.next();
                ArrayList segmentEntries = new ArrayList<>(Iterables.sizeOrDefault(segment, 10));
                for (ChartPoint point : (Iterable<ChartPoint>) segment) {
                    float x = point.x;
                    float y = point.y;
                    segmentEntries.add(new ChartEntry(x, y, point));
                }
                entries75.add(segmentEntries);
            }

            Iterable outer25 = data.percentile25;
            ArrayList entries25 = new ArrayList<>(Iterables.sizeOrDefault(outer25, 10));
            Iterator iterator25 = outer25.iterator();
            while (iterator25.hasNext()) {
                Iterable segment = (List) iterator25.next();
                ArrayList segmentEntries = new ArrayList<>(Iterables.sizeOrDefault(segment, 10));
                for (ChartPoint point : (Iterable<ChartPoint>) segment) {
                    float x = point.x;
                    float y = point.y;
                    segmentEntries.add(new ChartEntry(x, y, point));
                }
                entries25.add(segmentEntries);
            }

            // The inner 75th to 25th band is paired the same way, in the dark colour, and its data
            // sets follow all the bright ones in the list.
            int darkCount = entries75.size();
            for (int i = 0; i < darkCount; i++) {
                List upperEntries = (List) entries75.get(i);
                List lowerEntries = (List) entries25.get(i);
                dataSets.add(LineChartBinder.Companion.createPercentileDataSet(context, upperEntries, lowerEntries,
                        R.color.adc_percentile_dark));
            }

            Iterable outerMedian = data.median;
            ArrayList entriesMedian = new ArrayList<>(Iterables.sizeOrDefault(outerMedian, 10));
            Iterator iteratorMedian = outerMedian.iterator();
            while (iteratorMedian.hasNext()) {
                Iterable segment = (List) iteratorMedian.next();
                ArrayList segmentEntries = new ArrayList<>(Iterables.sizeOrDefault(segment, 10));
                for (ChartPoint point : (Iterable<ChartPoint>) segment) {
                    float x = point.x;
                    float y = point.y;
                    segmentEntries.add(new ChartEntry(x, y, point));
                }
                entriesMedian.add(segmentEntries);
            }

            // Each median segment becomes its own line series, 4 wide, with no value labels or
            // point circles, added after all the bands.
            for (List medianSegment : (ArrayList<List>) entriesMedian) {
                LineSeries doubleLineDataSet = new LineSeries(medianSegment);
                doubleLineDataSet.lineStyle = 3;
                doubleLineDataSet.setLineWidth(4.0F);
                doubleLineDataSet.colors = Lists.listOf(CommonUtils.getColor(context, R.color.graphLineColor));
                doubleLineDataSet.fillAlpha = 100;
                doubleLineDataSet.drawValues = false;
                doubleLineDataSet.drawCircles = false;
                dataSets.add(doubleLineDataSet);
            }

            ChartLines doubleLineData = new ChartLines(dataSets);
            DailyPatternsChart chart = new DailyPatternsChart(doubleLineData, data);
            // The coverage error model is attached even when a chart is drawn.
            chartData = new DailyPatternsResult(chart, ErrorStates.fromCoverage(context, (DataCoverage) forReturn.second, null));
        }

        return AsyncValue.of(chartData);
    }

    @Override
    public final void showChartData(ChartResult data) {
        // Expects the chart built by loadChartData; a chart of any other type fails the cast.
        DailyPatternsChart chartData = (DailyPatternsChart) data.getChart();
        LineChartBinder.bind(requireContext(), chartView, chartData);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; only the chart view is picked out here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        chartView = (LLLineChartView) rootView.findViewById(R.id.glucose_line_chart);
        return rootView;
    }


}
