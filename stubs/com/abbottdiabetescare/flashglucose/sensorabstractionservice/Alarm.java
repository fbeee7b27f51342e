// Stand-in for the sensor-abstraction service (a device library): the glucose alarm that a real-time reading raised.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public enum Alarm {
    NOT_DETERMINED,
    LOW_GLUCOSE,
    PROJECTED_LOW_GLUCOSE,
    PROJECTED_HIGH_GLUCOSE,
    HIGH_GLUCOSE
}
