/*
 * Works on a daily patterns curve in which y == 0 marks a point with no data. Runs of up to two
 * empty points are filled in by straight lines, and plotted points are smoothed with their
 * neighbours. Points are also kept between optional ceiling and floor curves, and the curve is
 * split into unbroken segments. Each step returns a new list and leaves its input unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The curve steps of the daily patterns chart. */
public final class DailyPatternsCalculator {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static final int MAX_GAP = 2;

        /**
         * Hour 3 gives 10800.
         */
        public float timeForHour(int hour) {
            return hour * 3600f;
        }

        /** Bridges runs of up to MAX_GAP empty points linearly. */
        public ArrayList<ChartPoint> fillGaps(ArrayList<ChartPoint> points) {
            ArrayList<ChartPoint> result = new ArrayList<>(points);
            int last = -1;
            for (int i = 0; i < points.size(); i++) {
                if (points.get(i).y == 0) {
                    continue;
                }
                // Only runs between two plotted points are filled, so leading and trailing empty
                // points stay 0. For example, 100, 0, 0, 160 becomes 100, 120, 140, 160, while a
                // run of three empty points stays empty.
                if (last >= 0 && i - last > 1 && i - last - 1 <= MAX_GAP) {
                    ChartPoint from = points.get(last);
                    ChartPoint to = points.get(i);
                    for (int j = last + 1; j < i; j++) {
                        float share = (float) (j - last) / (i - last);
                        result.set(j, new ChartPoint(Math.round(from.y + share * (to.y - from.y)), points.get(j).x));
                    }
                }
                last = i;
            }
            return result;
        }

        /** Weighs each plotted point twice and its plotted neighbours once. */
        public ArrayList<ChartPoint> smooth(ArrayList<ChartPoint> points) {
            ArrayList<ChartPoint> result = new ArrayList<>(points.size());
            for (int i = 0; i < points.size(); i++) {
                ChartPoint point = points.get(i);
                if (point.y == 0) {
                    result.add(point);
                    continue;
                }
                int sum = 2 * point.y;
                int weight = 2;
                // Reads neighbours from the input, not from smoothed values. For example, 100,
                // 130, 160 gives a middle value of (100+260+160)/4 = 130. An end point with one
                // plotted neighbour is divided by 3.
                for (int j = i - 1; j <= i + 1; j += 2) {
                    if (j >= 0 && j < points.size() && points.get(j).y != 0) {
                        sum += points.get(j).y;
                        weight++;
                    }
                }
                result.add(new ChartPoint(Math.round((float) sum / weight), point.x));
            }
            return result;
        }

        public ArrayList<ChartPoint> bound(ArrayList<ChartPoint> points, ArrayList<ChartPoint> ceiling, ArrayList<ChartPoint> floor) {
            ArrayList<ChartPoint> result = new ArrayList<>(points.size());
            for (int i = 0; i < points.size(); i++) {
                int y = points.get(i).y;
                // A bound applies only where both the point and the bound have data. The ceiling
                // is applied before the floor, so the floor wins where the two cross. Both lists
                // must be at least as long as points.
                if (y != 0 && ceiling != null && ceiling.get(i).y != 0) {
                    y = Math.min(y, ceiling.get(i).y);
                }
                if (y != 0 && floor != null && floor.get(i).y != 0) {
                    y = Math.max(y, floor.get(i).y);
                }
                result.add(new ChartPoint(y, points.get(i).x));
            }
            return result;
        }

        public ArrayList<List<ChartPoint>> splitSegments(ArrayList<ChartPoint> points) {
            ArrayList<List<ChartPoint>> segments = new ArrayList<>();
            List<ChartPoint> segment = null;
            for (ChartPoint point : points) {
                // Each zero closes the current segment, so segments never hold empty points. For
                // example, 5, 0, 0, 7, 8 gives [5] and [7, 8].
                if (point.y == 0) {
                    segment = null;
                } else {
                    if (segment == null) {
                        segment = new ArrayList<>();
                        segments.add(segment);
                    }
                    segment.add(point);
                }
            }
            return segments;
        }
    }
}
