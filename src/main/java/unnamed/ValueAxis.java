/*
 * Stores a chart axis's top value and tick list as given, without checking them.
 */
package unnamed;

import java.util.List;

/** The y axis of a chart from 0 to max (mg/dL), labelled on the left. */
public final class ValueAxis {
    public final int max;
    public final List<AxisTick> ticks;

    public ValueAxis(int max, List<AxisTick> ticks, boolean labelsRight) {
        this.max = max;
        this.ticks = ticks;
    }
}
