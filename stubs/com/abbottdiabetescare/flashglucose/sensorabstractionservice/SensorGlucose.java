// Stand-in for the sensor-abstraction service (a device library): one glucose reading of the sensor, as the device or a test hands it to the app.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

public class SensorGlucose<T> implements Parcelable {

    private final int recordNumber;
    private final T timestampLocal;
    private final T timestampUTC;
    private final double glucoseValue;
    private final boolean actionable;
    private final boolean nonAmbiguous;

    /** A reading: its record number, its local and UTC times, its value in mg/dL and its flags. */
    public SensorGlucose(int recordNumber, T timestampLocal, T timestampUTC, double glucoseValue, boolean actionable, boolean nonAmbiguous) {
        this.recordNumber = recordNumber;
        this.timestampLocal = timestampLocal;
        this.timestampUTC = timestampUTC;
        this.glucoseValue = glucoseValue;
        this.actionable = actionable;
        this.nonAmbiguous = nonAmbiguous;
    }

    @SuppressWarnings("unchecked")
    protected SensorGlucose(Parcel in) {
        this(in.readInt(), (T) in.readValue(SensorGlucose.class.getClassLoader()), (T) in.readValue(SensorGlucose.class.getClassLoader()),
                in.readDouble(), in.readInt() != 0, in.readInt() != 0);
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public T getTimestampLocal() {
        return timestampLocal;
    }

    public T getTimestampUTC() {
        return timestampUTC;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    public boolean isActionable() {
        return actionable;
    }

    public boolean isNonAmbiguous() {
        return nonAmbiguous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(recordNumber);
        out.writeValue(timestampLocal);
        out.writeValue(timestampUTC);
        out.writeDouble(glucoseValue);
        out.writeInt(actionable ? 1 : 0);
        out.writeInt(nonAmbiguous ? 1 : 0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + glucoseValue + " at " + timestampLocal + "}";
    }
}
