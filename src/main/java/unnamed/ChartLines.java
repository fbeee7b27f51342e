/*
 * Wraps one chart's line series; the list is kept as given, not copied.
 */
package unnamed;

import java.util.List;

/** The line series of a chart, drawn in list order. */
public final class ChartLines {
    public final List<LineSeries> dataSets;

    public ChartLines(List<LineSeries> dataSets) {
        this.dataSets = dataSets;
    }
}
