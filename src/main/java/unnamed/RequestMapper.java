/*
 * Each period is paired with the current time, read when apply runs and not when the mapper is
 * made.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.Period;

/** Maps a chosen period to a chart request. */
public final class RequestMapper implements MapFunction {
    public RequestMapper(int kind) {
    }

    @Override
    public Object apply(Object value) {
        return new ChartRequest(null, new DateTime(TimeSource.now()), (Period) value, 1, 0);
    }
}
