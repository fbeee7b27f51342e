/*
 * Reads the stored events off the main thread with an RxJava Single, then hands the list or the
 * error to its two callbacks on the UI scheduler. The subscription is added to disposables, so it
 * ends with the screen. EventLogAdapter turns each event, an array of longs, into one text row.
 */
package com.torvodor.app.ui.help;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.services.EventLogService;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import unnamed.AppSchedulers;
import unnamed.BaseActivity;
import unnamed.EventDispatcher;
import unnamed.MessageBars;
import unnamed.UiResultConsumer;
import unnamed.UiScheduler;

/** The stored event log, newest first, or a note that it is empty; a failure to read it shows an error bar. */
public class EventLogActivity extends BaseActivity {
    public ListView eventList;
    public View emptyView;
    public MessageBars.Bar errorBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_log);
        eventList = findViewById(R.id.event_log_list);
        emptyView = findViewById(R.id.event_log_empty);
        // fromCallable runs the read on the worker scheduler, and observeOn moves both success and
        // error delivery back to the UI thread before any views are touched.
        disposables.add(Single.fromCallable(() -> EventLogService.events(this))
                .subscribeOn(AppSchedulers.WORKER)
                .observeOn(UiScheduler.get())
                .subscribe(new UiResultConsumer(1, this), new EventDispatcher(1, this)));
    }

    public static class EventLogAdapter extends ArrayAdapter<long[]> {
        public EventLogAdapter(Context context, List<long[]> events) {
            // The root of simple_list_item_1 is a TextView, which the cast in getView relies on.
            super(context, android.R.layout.simple_list_item_1, events);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // event[1] is taken as epoch milliseconds and event[0] as the value passed into the
            // format; an array shorter than two elements throws.
            long[] event = getItem(position);
            // Dates use the default locale's medium date and time format.
            view.setText(getContext().getString(R.string.event_log_entry,
                    DateFormat.getDateTimeInstance().format(new Date(event[1])), event[0]));
            return view;
        }
    }
}
