/*
 * Builds a per-day logbook from two stores and lists one day of it. On each resume, or when a day
 * is picked in the date dialog, refreshLogbook reads notes and manual readings over about 90 days.
 * It merges them into time-ordered text lines, groups them by local day into logbookData, and
 * lists the lines for displayedDate. displayedDate is shared state: it starts as today, the date
 * dialog changes it, and dateTimeAt combines it with a time from the add button's picker.
 */
package com.torvodor.app.ui.logbook;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.ManualBgStore;
import com.torvodor.app.database.NoteEntity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import unnamed.ClickDispatcher;
import unnamed.DateTextFormatter;
import unnamed.DispatchingCallback;
import unnamed.DispatchingClickListener;
import unnamed.FoodType;
import unnamed.LogbookEntries;
import unnamed.NumberFormatter;

/** The logbook: one day's notes and typed readings. */
public class LogbookListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    public static final Companion Companion = new Companion();

    public DateTime currentDate;
    /**
     * The day whose lines are listed. It is null until the first refresh sets it to today, and
     * dateTimeAt needs it set.
     */
    public LocalDate displayedDate;
    public LocalDate selectedDate;
    /** The entries of the last 90 days up to currentDate, by day. */
    public LogbookEntries logbookData;

    private TextView dateView;
    private ListView entriesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logbook_list, container, false);
        dateView = view.findViewById(R.id.logbook_date);
        entriesView = view.findViewById(R.id.logbook_entries);
        entriesView.setEmptyView(view.findViewById(R.id.logbook_empty));
        view.findViewById(R.id.logbook_previous).setOnClickListener(new DispatchingClickListener(11, this));
        view.findViewById(R.id.logbook_calendar).setOnClickListener(new ClickDispatcher(11, this));
        // The time picker opens at the current hour and minute in 24-hour mode, with
        // DispatchingCallback as its listener.
        view.findViewById(R.id.logbook_add).setOnClickListener(v -> {
            DateTime now = DateTime.now();
            TimePickerDialog.newInstance(new DispatchingCallback(0, this), now.getHourOfDay(), now.getMinuteOfHour(), true)
                    .show(getParentFragmentManager(), "time_picker");
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLogbook();
    }

    /**
     * Puts a picked time onto displayedDate in the default time zone. For example, dateTimeAt(7,
     * 30) gives 07:30:00.000 on that day. displayedDate must not be null, so a refresh must come
     * first.
     */
    public DateTime dateTimeAt(int hourOfDay, int minute) {
        return displayedDate.toDateTimeAtStartOfDay().withTime(hourOfDay, minute, 0, 0);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based and LocalDate's is one-based, so a picked month 0
        // becomes month 1.
        displayedDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
        refreshLogbook();
    }

    /** Reloads the entries from the stores and shows displayedDate's (today when none is set). */
    public void refreshLogbook() {
        currentDate = DateTime.now();
        if (displayedDate == null) {
            displayedDate = currentDate.toLocalDate();
        }
        selectedDate = displayedDate;
        // The window is whole days. At 14:00 on day N, start is 00:00 on day N−89 and end is 00:00
        // on day N+1, so the 90 days include all of today.
        DateTime start = currentDate.minusDays(89).withTimeAtStartOfDay();
        DateTime end = currentDate.plusDays(1).withTimeAtStartOfDay();
        // A day picked before the window moves the start back to that day, so its entries are
        // loaded and can be listed.
        if (displayedDate.isBefore(start.toLocalDate())) {
            start = displayedDate.toDateTimeAtStartOfDay();
        }
        // Each line pairs epoch milliseconds with display text, so notes and readings can be
        // sorted together.
        List<Object[]> lines = new ArrayList<>();
        for (NoteEntity note : App.appComponent.noteStoreProvider.get().queryBetween(start, end, TimestampType.UTC)) {
            lines.add(new Object[] {note.timestampUTC, describe(note)});
        }
        for (ManualBgStore.Reading reading : new ManualBgStore(requireContext()).queryBetween(start, end)) {
            lines.add(new Object[] {reading.time.getMillis(), time(reading.time) + "  " + getString(R.string.logbookReading, reading.value)});
        }
        // Sorting before grouping keeps each day's list in time order; the TreeMap only orders the
        // days.
        lines.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        Map<LocalDate, List<String>> days = new TreeMap<>();
        for (Object[] line : lines) {
            // The day is taken in the default time zone, so an entry near midnight UTC can land on
            // the local day before or after.
            days.computeIfAbsent(new DateTime((long) (Long) line[0]).toLocalDate(), day -> new ArrayList<>()).add((String) line[1]);
        }
        logbookData = new LogbookEntries(days);
        // Before onCreateView there are no views, so only the data is rebuilt.
        if (dateView == null) return;
        dateView.setText(DateTextFormatter.format(requireContext(), displayedDate, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        // A day with no entries gets an empty list, so the list's empty view shows.
        List<String> shown = days.get(displayedDate);
        entriesView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                shown != null ? shown : new ArrayList<>()));
    }

    private String time(DateTime time) {
        return DateUtils.formatDateTime(requireContext(), time.getMillis(), DateUtils.FORMAT_SHOW_TIME);
    }

    private String describe(NoteEntity note) {
        // Segments are joined by two spaces: the time, food and carbs, rapid insulin and dose,
        // slow insulin and dose, exercise and minutes, then the comment, each only when the note
        // has it.
        StringBuilder line = new StringBuilder(time(new DateTime(note.timestampUTC)));
        if (note.hasFood()) {
            // A food type of NONE is shown with the generic food label instead of the type's own
            // label.
            line.append("  ").append(getString(note.foodType == FoodType.NONE ? R.string.food : note.foodType.labelRes));
            if (note.foodCarbs != null) line.append(' ').append(NumberFormatter.format(note.foodCarbs));
        }
        if (note.hasFastInsulin()) {
            line.append("  ").append(getString(R.string.rapidInsulin)).append(' ').append(NumberFormatter.format(note.fastInsulinDose));
        }
        if (note.hasSlowInsulin()) {
            line.append("  ").append(getString(R.string.slowInsulin)).append(' ').append(NumberFormatter.format(note.slowInsulinDose));
        }
        if (note.hasExercise()) {
            // The quantity string picks the minutes form that suits the count and also formats the
            // number.
            line.append("  ").append(getString(note.exerciseIntensity.labelRes)).append(' ')
                    .append(getResources().getQuantityString(R.plurals.abbrevDurationMins, note.exerciseMinutes, note.exerciseMinutes));
        }
        if (note.comment != null && !note.comment.isEmpty()) {
            line.append("  ").append(note.comment);
        }
        return line.toString();
    }

    public static final class Companion {
    }
}
