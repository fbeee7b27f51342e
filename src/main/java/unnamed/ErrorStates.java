/*
 * Returns null when the period has at least HourBin.MINIMUM_DAYS days with data.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.cl.R;

/** The error that a period's data coverage gives, or null. */
public final class ErrorStates {

    public static ErrorViewModel fromCoverage(Context context, DataCoverage coverage, RetryAction retryAction) {
        // Checked first, so zero days gets the no-data error, not the insufficient-data one.
        if (coverage.daysWithData == 0) {
            return new ErrorViewModel(context.getString(R.string.no_data_title), context.getString(R.string.no_data_msg), retryAction);
        }
        if (coverage.daysWithData < HourBin.MINIMUM_DAYS) {
            // Its message takes the minimum, the days with data and the period's days, in that
            // order.
            return new ErrorViewModel(context.getString(R.string.insufficient_data_title),
                    context.getString(R.string.insufficient_data_msg, HourBin.MINIMUM_DAYS, coverage.daysWithData, coverage.days), retryAction);
        }
        return null;
    }
}
