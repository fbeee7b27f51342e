package unnamed;

import android.content.Context;

import com.freestylelibre.app.cl.R;

/** Turns the data coverage of a period into the error that the chart shows, or null when there is enough data. */
public final class ErrorStates {

    public static ErrorViewModel fromCoverage(Context context, DataCoverage coverage, RetryAction retryAction) {
        if (coverage.daysWithData == 0) {
            return new ErrorViewModel(context.getString(R.string.no_data_title), context.getString(R.string.no_data_msg), retryAction);
        }
        if (coverage.daysWithData < HourBin.MINIMUM_DAYS) {
            return new ErrorViewModel(context.getString(R.string.insufficient_data_title),
                    context.getString(R.string.insufficient_data_msg, HourBin.MINIMUM_DAYS, coverage.daysWithData, coverage.days), retryAction);
        }
        return null;
    }
}
