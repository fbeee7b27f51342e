// Stand-in for the sensor-abstraction service (a device library): a reading that the sensor sent by itself, with the glucose alarm it raised.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

public class RealTimeGlucose<T> extends CurrentGlucose<T> {

    private final Alarm alarm;

    public RealTimeGlucose(int recordNumber, T timestampLocal, T timestampUTC, double glucoseValue, boolean actionable, boolean nonAmbiguous, TrendArrow trendArrow, Alarm alarm) {
        super(recordNumber, timestampLocal, timestampUTC, glucoseValue, actionable, nonAmbiguous, trendArrow);
        this.alarm = alarm;
    }

    protected RealTimeGlucose(Parcel in) {
        super(in);
        alarm = Alarm.values()[in.readInt()];
    }

    public Alarm getAlarm() {
        return alarm;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(alarm.ordinal());
    }

    public static final Parcelable.Creator<RealTimeGlucose<?>> CREATOR = new Parcelable.Creator<RealTimeGlucose<?>>() {
        @Override
        public RealTimeGlucose<?> createFromParcel(Parcel in) {
            return new RealTimeGlucose<>(in);
        }

        @Override
        public RealTimeGlucose<?>[] newArray(int size) {
            return new RealTimeGlucose<?>[size];
        }
    };
}
