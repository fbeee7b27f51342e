/*
 * Draws a glucose line chart on a canvas from the data given through setData: the target band,
 * horizontal grid lines with value labels, hour labels, and for each series an optional filled
 * band, a line, dots and value labels. px and py map chart values to pixels with fixed margins in
 * dp. onDraw draws in that order, so later layers paint over earlier ones. clear drops the data so
 * the next draw paints nothing. Colours and font size come from styled attributes read once in the
 * constructor.
 */
package com.torvodor.app.ui.charts.components.llLineChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.AxisTick;
import unnamed.ChartEntry;
import unnamed.ChartLines;
import unnamed.GlucoseUnit;
import unnamed.LineSeries;
import unnamed.TimeAxis;
import unnamed.ValueAxis;

/** A line chart drawn on a canvas. */
public class LLLineChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int gridColor;
    private final int axisFontColor;
    private final int targetRangeColor;
    private final float fontSize;
    private ChartLines lines;
    private TimeAxis xAxis;
    private ValueAxis yAxis;
    private float targetLow;
    private float targetHigh;
    private GlucoseUnit unit;

    public LLLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Each attribute falls back to the given default when the layout does not set it; the
        // indices refer to AppUtils.chartAttrs.
        TypedArray a = context.obtainStyledAttributes(attrs, AppUtils.chartAttrs);
        axisFontColor = a.getColor(1, Color.DKGRAY);
        gridColor = a.getColor(8, Color.LTGRAY);
        targetRangeColor = a.getColor(13, 0x5566BB6A);
        fontSize = a.getDimension(17, 11 * density);
        a.recycle();
    }

    public void setData(ChartLines lines, TimeAxis xAxis, ValueAxis yAxis, float targetLow, float targetHigh, GlucoseUnit unit) {
        this.lines = lines;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.targetLow = targetLow;
        this.targetHigh = targetHigh;
        this.unit = unit;
        invalidate();
    }

    public void clear() {
        lines = null;
        invalidate();
    }

    private float left() {
        return 36 * density;
    }

    /**
     * Maps x linearly from the range xAxis.min to xAxis.max onto the area between the 36dp left
     * margin and an 8dp right margin. Example at density 2 and width 400: the margin is 72 and the
     * span 312, so the midpoint of the axis lands at 228.
     */
    private float px(float x) {
        return left() + (x - xAxis.min) / (xAxis.max - xAxis.min) * (getWidth() - left() - 8 * density);
    }

    /**
     * Scales from zero, not from yAxis.min: 0 maps to 20dp above the bottom edge, and yAxis.max
     * maps to 8dp below the top. Example at density 2 and height 300: bottom is 260 and the span
     * 244, so half of max lands at 138.
     */
    private float py(float y) {
        float bottom = getHeight() - 20 * density;
        return bottom - y / yAxis.max * (bottom - 8 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also keeps px and py from running before setData has supplied the axes, and skips
        // drawing before layout.
        if (lines == null || getWidth() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(targetRangeColor);
        // Higher values map to smaller y, so targetHigh gives the top edge and targetLow the
        // bottom edge.
        canvas.drawRect(px(xAxis.min), py(targetHigh), px(xAxis.max), py(targetLow), paint);
        paint.setTextSize(fontSize);
        for (AxisTick tick : yAxis.ticks) {
            paint.setColor(gridColor);
            canvas.drawLine(px(xAxis.min), py(tick.value), px(xAxis.max), py(tick.value), paint);
            paint.setColor(axisFontColor);
            // Each label shows the tick value divided by unit.mgPerDlPerUnit with no decimals; a
            // tick of 180 with a factor of 18 reads "10".
            String label = String.format(Locale.getDefault(), "%.0f", tick.value / unit.mgPerDlPerUnit);
            canvas.drawText(label, 2 * density, py(tick.value), paint);
        }
        // Starting a full width to the left lets the first labelled tick be drawn, and each later
        // label needs more than two label widths of distance from the last one drawn.
        float lastLabel = -getWidth();
        for (AxisTick tick : xAxis.ticks) {
            // Tick values are seconds, and the hour wraps at 24: 90000 gives 25, which shows as
            // "01".
            String hour = String.format(Locale.getDefault(), "%02d", Math.round(tick.value / 3600) % 24);
            float x = px(tick.value) - paint.measureText(hour) / 2;
            if (tick.labelled && Math.abs(x - lastLabel) > 2 * paint.measureText(hour)) {
                // This loop sets no colour, so the hour labels take the colour the value-label
                // loop left behind, or the target band colour when there are no value ticks.
                canvas.drawText(hour, x, getHeight() - 4 * density, paint);
                lastLabel = x;
            }
        }
        for (LineSeries series : lines.dataSets) {
            int color = series.colors.get(0);
            if (series.lowerEntries != null) {
                // The upper entries are followed by the lower ones in reverse, so the closed path
                // outlines the band between the two lines.
                Path band = path(series.entries);
                List<ChartEntry> lower = series.lowerEntries;
                for (int i = lower.size() - 1; i >= 0; i--) {
                    band.lineTo(px(lower.get(i).x), py(lower.get(i).y));
                }
                band.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                // setColor also sets alpha, so the fill alpha has to come after it, and the
                // setColor below restores the colour's own alpha for the line.
                paint.setAlpha(series.fillAlpha);
                canvas.drawPath(band, paint);
            }
            paint.setColor(color);
            if (series.lineStyle != LineSeries.LINE_NONE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(series.lineWidth * density);
                canvas.drawPath(path(series.entries), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (ChartEntry entry : series.entries) {
                if (series.drawCircles) {
                    canvas.drawCircle(px(entry.x), py(entry.y), 3 * density, paint);
                }
                if (series.drawValues) {
                    String value = String.format(Locale.getDefault(), "%.0f", entry.y / unit.mgPerDlPerUnit);
                    // The x is pulled left so the text never runs past the right edge, and the
                    // text sits 4dp above its point.
                    canvas.drawText(value, Math.min(px(entry.x), getWidth() - paint.measureText(value)), py(entry.y) - 4 * density, paint);
                }
            }
        }
    }

    private Path path(List<ChartEntry> entries) {
        Path path = new Path();
        for (ChartEntry entry : entries) {
            // The first entry starts the path with moveTo so the line does not begin at the
            // origin; an empty list gives an empty path.
            if (entry == entries.get(0)) {
                path.moveTo(px(entry.x), py(entry.y));
            } else {
                path.lineTo(px(entry.x), py(entry.y));
            }
        }
        return path;
    }
}
