package unnamed;

/** One point of a chart curve; y is a glucose value in mg/dL, 0 where the hour has no data. */
public final class ChartPoint {
    public final int y;
    public final float x;

    public ChartPoint(int y, float x) {
        this.y = y;
        this.x = x;
    }
}
