/*
 * Immutable curve point; the daily pattern steps treat y == 0 as a gap.
 */
package unnamed;

/** A point of a chart curve; y in mg/dL, 0 where there is no data. */
public final class ChartPoint {
    public final int y;
    public final float x;

    public ChartPoint(int y, float x) {
        this.y = y;
        this.x = x;
    }
}
