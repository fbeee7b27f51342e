// Stand-in for the sensor-abstraction service (a device library): the clock and time zone of the device the app runs on.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import org.joda.time.DateTime;

public class TimeOsFunctions {

    public DateTime now() {
        return DateTime.now();
    }
}
