/*
 * Ties each chart time mode to a TimestampType; the only mode is LOCAL.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;

/** Whether a chart query goes by the local or the UTC times of the data. */
public enum TimeMode {
    LOCAL(TimestampType.LOCAL);

    public final TimestampType timestampType;

    TimeMode(TimestampType timestampType) {
        this.timestampType = timestampType;
    }
}
