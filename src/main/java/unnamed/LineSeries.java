/*
 * Only entries is final. Every drawing setting is a public mutable field with a default: style 1,
 * width 1, fill alpha 255, and values and circles drawn. Setting lowerEntries gives the series a
 * lower edge for a band.
 */
package unnamed;

import java.util.List;

/** A line through its entries, or a band down to lowerEntries. */
public final class LineSeries {
    public static final int LINE_NONE = 0;

    public final List<ChartEntry> entries;
    public List<ChartEntry> lowerEntries;
    public int lineStyle = 1;
    public float lineWidth = 1f;
    public List<Integer> colors;
    public int fillAlpha = 255;
    public boolean drawValues = true;
    public boolean drawCircles = true;

    public LineSeries(List<ChartEntry> entries) {
        this.entries = entries;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }
}
