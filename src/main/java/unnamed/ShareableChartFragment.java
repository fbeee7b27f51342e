/*
 * share waits for the first chart request and maps it to a name through DispatchingCallback kind
 * 9. It then sends that name as plain text through the system chooser, or sends nothing when the
 * name is empty.
 */
package unnamed;

import android.content.Intent;

import java.util.regex.Pattern;

import org.joda.time.format.DateTimeFormat;

/** A period chart that can be shared under a name made of its title and dates. */
public abstract class ShareableChartFragment extends PeriodChartFragment {

    /**
     * Matches a hyphen, an en dash or an em dash, with any spaces around it.
     */
    public static final Pattern HYPHEN_PATTERN = Pattern.compile("\\s*[-\u2013\u2014]\\s*");
    public static final Pattern SLASH_PATTERN = Pattern.compile("\\s*[/.]\\s*");
    public static final Pattern UNDERSCORE_PATTERN = Pattern.compile("\\s+");
    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("[/\\\\:]");

    /** The title the share name starts with; 0 when the chart is not shared. */
    public abstract int getShareTitleResId();

    public String formatDateRange(ChartRequest request) {
        // Prints start and end as short dates, the start being end minus the period; a seven-day
        // period ending on the 14th starts on the 7th.
        return DateTimeFormat.shortDate().print(request.getEndTime().minus(request.period)) + " - "
                + DateTimeFormat.shortDate().print(request.getEndTime());
    }

    public void share() {
        // blockingGet blocks the calling thread until the name is ready.
        String name = (String) new MappedValue<String>(createRequests(), new DispatchingCallback(9, this)).single.blockingGet();
        if (!name.isEmpty()) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, name).putExtra(Intent.EXTRA_TEXT, name);
            startActivity(Intent.createChooser(send, name));
        }
    }
}
