/*
 * Shows one scan result passed in through the intent. onResume reads the reading, finds the stored
 * note that matches it, and sets the scan_result_nai view's visibility. It then hands both to
 * UiResultConsumer as a loaded ScanResultEvent. ValueFormatter turns currentGlucose into text on
 * subscription, and valueDisposable is disposed in onDestroy.
 */
package com.torvodor.app.ui.scanresult;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import unnamed.ActionDispatcher;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.CommonUtils;
import unnamed.DispatchingClickListener;
import unnamed.GlucoseUnit;
import unnamed.LoadedState;
import unnamed.ScanData;
import unnamed.ScanResultEvent;
import unnamed.UiResultConsumer;

/** The result of the scan handed in as REALTIME_GLUCOSE, with its note button. */
public class ScanResultActivity extends BaseActivity {
    /** How long after a scan its result is current. */
    public static final Minutes MINUTES_LIMIT = Minutes.minutes(15);

    public RealTimeGlucose<DateTime> currentGlucose;
    public NoteEntity currentNote;
    public ScanResultDetailFragment detailFragment;
    public Button noteButton;
    public final ValueFormatter valueFormatter = new ValueFormatter();
    public Disposable valueDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result_activity);
        setupToolbar();
        detailFragment = (ScanResultDetailFragment) getFragmentManager().findFragmentById(R.id.scan_result_detail);
        noteButton = findViewById(R.id.scan_result_note);
        noteButton.setOnClickListener(new ClickDispatcher(14, this));
        findViewById(R.id.scan_result_nai).setOnClickListener(new DispatchingClickListener(13, this));
    }

    /** Loads the scan and the note stored for it each time the screen shows, so a saved note counts. */
    @Override
    protected void onResume() {
        super.onResume();
        RealTimeGlucose<DateTime> glucose = getIntent().getParcelableExtra("com.freestylelibre.app.cl.extras.REALTIME_GLUCOSE");
        NoteEntity note = null;
        if (glucose != null) {
            DateTime time = glucose.getTimestampUTC();
            // The from and to times are the same instant, so only notes stamped at the scan's
            // exact UTC time are candidates. Of those, ActionDispatcher decides which match, and
            // the last match wins.
            for (NoteEntity stored : App.appComponent.noteStoreProvider.get().queryBetween(time, time, TimestampType.UTC)) {
                if ((Boolean) new ActionDispatcher(0, glucose).invoke(stored)) note = stored;
            }
            // scan_result_nai is visible only for a reading that is not actionable. With no
            // reading in the intent, it keeps its layout visibility.
            findViewById(R.id.scan_result_nai).setVisibility(glucose.isActionable() ? View.GONE : View.VISIBLE);
        }
        // This is sent even when the intent has no reading, with a null glucose and a null note in
        // the ScanData.
        new UiResultConsumer(2, this).accept(new ScanResultEvent(new LoadedState(new ScanData(glucose, note))));
    }

    @Override
    protected void onDestroy() {
        CommonUtils.dispose(valueDisposable);
        super.onDestroy();
    }

    /** Shows the reading's unit, and gives its value as text in that unit. */
    public final class ValueFormatter {
        public Observable<String> format(TextView valueView, TextView unitsView) {
            // The unit is read once here, so the label and the later text use the same unit even
            // if the setting changes in between.
            GlucoseUnit unit = unitFormatter.units();
            unitsView.setText(unit == GlucoseUnit.MG_PER_DECILITER ? R.string.charts_mgdl : R.string.charts_mmoll);
            valueView.setText(null);
            // fromCallable runs at subscription, not at this call, so the text reflects
            // currentGlucose at that moment. With no reading it is an empty string.
            return Observable.fromCallable(() -> currentGlucose != null ? unit.format(currentGlucose.getGlucoseValue()) : "");
        }
    }
}
