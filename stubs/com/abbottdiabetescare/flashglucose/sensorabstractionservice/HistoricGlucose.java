// Stand-in for the sensor-abstraction service (a device library): a stored reading of the sensor's history.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoricGlucose<T> extends SensorGlucose<T> {

    public HistoricGlucose(int recordNumber, T timestampLocal, T timestampUTC, double glucoseValue, boolean actionable, boolean nonAmbiguous) {
        super(recordNumber, timestampLocal, timestampUTC, glucoseValue, actionable, nonAmbiguous);
    }

    protected HistoricGlucose(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HistoricGlucose<?>> CREATOR = new Parcelable.Creator<HistoricGlucose<?>>() {
        @Override
        public HistoricGlucose<?> createFromParcel(Parcel in) {
            return new HistoricGlucose<>(in);
        }

        @Override
        public HistoricGlucose<?>[] newArray(int size) {
            return new HistoricGlucose<?>[size];
        }
    };
}
