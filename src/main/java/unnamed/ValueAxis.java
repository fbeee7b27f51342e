package unnamed;

import java.util.List;

/** The y axis of a chart from 0 to max (mg/dL), labelled on the left or on the right. */
public final class ValueAxis {
    public final int max;
    public final List<AxisTick> ticks;
    public final boolean labelsRight;

    public ValueAxis(int max, List<AxisTick> ticks, boolean labelsRight) {
        this.max = max;
        this.ticks = ticks;
        this.labelsRight = labelsRight;
    }
}
