// Stand-in for the sensor-abstraction service (a device library): the current reading of a scan, with its trend.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentGlucose<T> extends SensorGlucose<T> {

    private final TrendArrow trendArrow;

    public CurrentGlucose(int recordNumber, T timestampLocal, T timestampUTC, double glucoseValue, boolean actionable, boolean nonAmbiguous, TrendArrow trendArrow) {
        super(recordNumber, timestampLocal, timestampUTC, glucoseValue, actionable, nonAmbiguous);
        this.trendArrow = trendArrow;
    }

    protected CurrentGlucose(Parcel in) {
        super(in);
        trendArrow = TrendArrow.values()[in.readInt()];
    }

    public TrendArrow getTrendArrow() {
        return trendArrow;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(trendArrow.ordinal());
    }

    public static final Parcelable.Creator<CurrentGlucose<?>> CREATOR = new Parcelable.Creator<CurrentGlucose<?>>() {
        @Override
        public CurrentGlucose<?> createFromParcel(Parcel in) {
            return new CurrentGlucose<>(in);
        }

        @Override
        public CurrentGlucose<?>[] newArray(int size) {
            return new CurrentGlucose<?>[size];
        }
    };
}
