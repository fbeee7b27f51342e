// Stand-in for the sensor-abstraction service (a device library): one sensor that the app started, with its serial number and start time.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import org.joda.time.DateTime;

public class Sensor {

    public final String serialNumber;
    public final DateTime startTime;

    public Sensor(String serialNumber, DateTime startTime) {
        this.serialNumber = serialNumber;
        this.startTime = startTime;
    }
}
