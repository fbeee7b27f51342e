/*
 * Holds a chart time axis range and its ticks, with the ends ordered so min never exceeds max.
 */
package unnamed;

import java.util.List;

/** The x axis of a chart in seconds; its ends in either order. */
public final class TimeAxis {
    public final float min;
    public final float max;
    public final List<AxisTick> ticks;

    public TimeAxis(float end, float start, List<AxisTick> ticks) {
        // For example, end 100 and start 40 give min 40 and max 100.
        this.min = Math.min(start, end);
        this.max = Math.max(start, end);
        this.ticks = ticks;
    }
}
