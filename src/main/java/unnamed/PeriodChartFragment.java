/*
 * A period chart screen: chosen periods arrive on periodStream, and requests to refresh arrive on
 * refreshRequests.
 */
package unnamed;

import org.joda.time.Period;

/** A chart of a period ending now. */
public abstract class PeriodChartFragment extends LoadingFragment {

    public final ValueStream<Period> periodStream = new ValueStream<>();
    public final ValueStream<Boolean> refreshRequests = new ValueStream<>();
    public int chartMode;

    public AsyncValue<ChartRequest> createRequests() {
        // Only the first period is mapped, through kind 8.
        return new MappedValue<>(new FirstValue<>(periodStream), new DispatchingCallback(8, this));
    }
}
