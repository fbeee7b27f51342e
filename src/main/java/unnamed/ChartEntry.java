/*
 * Immutable drawing position, plus the reading or note it came from, kept in data.
 */
package unnamed;

/** A drawable chart point with the value it came from. */
public final class ChartEntry {
    public final float x;
    public final float y;
    public final Object data;

    public ChartEntry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }
}
