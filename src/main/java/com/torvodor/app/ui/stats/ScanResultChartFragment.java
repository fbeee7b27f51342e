/*
 * Charts the eight hours before a scan time. inject takes the sensor and note repositories and the
 * target range. onViewCreated builds the chart range and a NotesChartPresenter that loads the
 * notes plus a scan series. createChartSeries supplies sensor data for a range, and the presenter
 * is disposed along with the view.
 */
package com.torvodor.app.ui.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.freestylelibre.app.cl.R;

import org.joda.time.DateTime;
import org.joda.time.Period;

import unnamed.AppComponent;
import unnamed.ChartRequest;
import unnamed.ComponentHolder;
import unnamed.DateRange;
import unnamed.DispatchingCallback;
import unnamed.EventDispatcher;
import unnamed.NotesChartPresenter;
import unnamed.NotesDao;
import unnamed.RangeChartFragment;
import unnamed.SensorDataManager;
import unnamed.TimeSource;

/** The readings and notes of the eight hours up to a scan (argument "time"). */
public class ScanResultChartFragment extends RangeChartFragment {

    public SensorDataManager sensorRepository;
    public NotesDao noteRepository;
    private NotesChartPresenter presenter;

    @Override
    public void inject(ComponentHolder holder) {
        super.inject(holder);
        AppComponent component = (AppComponent) holder;
        // These must be set before onViewCreated, where the presenter is built from them.
        sensorRepository = component.sensorRepositoryProvider.get();
        noteRepository = component.noteRepositoryProvider.get();
        targetRange = component.targetRangeProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_result_chart, container, false);
        chartView = view.findViewById(R.id.scan_chart);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or without a time in them, the chart ends now.
        DateTime end = new DateTime(getArguments() != null ? getArguments().getLong("time", TimeSource.now()) : TimeSource.now());
        // A scan at 14:00 gives a chart from 06:00 to 14:00.
        range = new ChartRequest(end.minusHours(8), end, Period.hours(8), 0, 0);
        presenter = new NotesChartPresenter(this, noteRepository, targetRange::getUnit);
        // The extra series is keyed "scan" and built from the sensor repository.
        presenter.extraSeries.put("scan", new EventDispatcher(7, sensorRepository));
        presenter.load(range);
    }

    @Override
    public Object createChartSeries(DateRange range) {
        return new DispatchingCallback(7, sensorRepository).apply(range);
    }

    @Override
    public void onDestroyView() {
        presenter.dispose();
        super.onDestroyView();
    }
}
