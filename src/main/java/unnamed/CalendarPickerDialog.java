/*
 * Configures the date picker from its public fields each time its view is built, then adds a line
 * of highlighted days on top. The fields must be set before the view is created. Changes to
 * highlightedDates made later show only after updateHighlightedDates is called.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/** A date picker between minDate and maxDate, opened at selectedDate, that lists the highlighted days above the calendar. */
public class CalendarPickerDialog extends DatePickerDialog {
    public LocalDate minDate;
    public LocalDate maxDate;
    public LocalDate selectedDate;
    public final List<LocalDate> highlightedDates = new ArrayList<>();
    private TextView highlightsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocalDate shown = selectedDate != null ? selectedDate : LocalDate.now();
        // Joda months run from 1 to 12 and the picker's from 0 to 11, so March (3) is passed as 2.
        // A null selectedDate opens the picker at today.
        initialize(null, shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth());
        // The bounds are set before super.onCreateView, so the calendar it builds already honours
        // them.
        if (minDate != null) setMinDate(minDate.toDateTimeAtStartOfDay().toGregorianCalendar());
        if (maxDate != null) setMaxDate(maxDate.toDateTimeAtStartOfDay().toGregorianCalendar());
        LinearLayout layout = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        highlightsView = new TextView(inflater.getContext());
        // Index 0 puts the line above the calendar. The cast needs the picker's root view to be a
        // LinearLayout.
        layout.addView(highlightsView, 0);
        updateHighlightedDates();
        return layout;
    }

    public void updateHighlightedDates() {
        // Does nothing before the view exists; onCreateView calls this method again once the text
        // view is in place.
        if (highlightsView == null) return;
        StringBuilder days = new StringBuilder();
        for (LocalDate date : highlightedDates) {
            // Days are joined in list order, so 3 and 14 March give "3 Mar, 14 Mar". An empty list
            // gives empty text.
            days.append(days.length() > 0 ? ", " : "").append(date.toString("d MMM"));
        }
        highlightsView.setText(getString(R.string.calendarEntryDays, days));
    }
}
