package unnamed;

import org.joda.time.DateTime;
import org.joda.time.Period;

/** Maps a chosen period to a chart request. */
public final class RequestMapper implements MapFunction {
    public final int kind;

    public RequestMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Kind 11, the only one built: the period ending now, its times read as UTC times.
        return new ChartRequest(null, new DateTime(TimeSource.now()), (Period) value, 1, 0);
    }
}
