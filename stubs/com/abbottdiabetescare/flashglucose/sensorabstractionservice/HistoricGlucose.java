// Stand-in for the sensor-abstraction service (a device library): a stored reading of the sensor's history.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public class HistoricGlucose<T> extends SensorGlucose<T> {

    public HistoricGlucose(int recordNumber, T timestampLocal, T timestampUTC, double glucoseValue, boolean actionable, boolean nonAmbiguous) {
        super(recordNumber, timestampLocal, timestampUTC, glucoseValue, actionable, nonAmbiguous);
    }
}
