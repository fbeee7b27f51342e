/*
 * Collects the glucose values of one hour slot and the local dates they came from, and reports
 * quantiles of those values. days is a set, so many readings on one date count once.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/** The readings of one hour of the day over a period, and their days. */
public final class HourBin {
    public static final int MINIMUM_DAYS = 5;

    public final int minimumDays = MINIMUM_DAYS;
    public final int readingsPerDay = 2;
    public final Set<Object> days = new HashSet<>();
    public final List<Double> readings = new ArrayList<>();

    public void add(HistoricGlucose glucose) {
        readings.add(glucose.getGlucoseValue());
        days.add(((DateTime) glucose.getTimestampLocal()).toLocalDate());
    }

    /** The p-th quantile (0..1), interpolated between ranks. */
    public double percentile(double p) {
        // Sorts a copy, so readings keeps its insertion order. With readings 10, 20, 30, 40 and p
        // 0.5, rank is 1.5, giving 20 + 0.5 * (30 - 20) = 25. With p 1, rank is 3 and above is
        // capped at 3, giving 40. Needs at least one reading and p in 0..1, or get throws.
        List<Double> sorted = new ArrayList<>(readings);
        Collections.sort(sorted);
        double rank = p * (sorted.size() - 1);
        int below = (int) Math.floor(rank);
        int above = Math.min(below + 1, sorted.size() - 1);
        return sorted.get(below) + (rank - below) * (sorted.get(above) - sorted.get(below));
    }
}
