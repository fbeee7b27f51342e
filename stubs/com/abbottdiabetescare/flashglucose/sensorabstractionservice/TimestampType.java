// Stand-in for the sensor-abstraction service (a device library): which of a reading's times a query goes by.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public enum TimestampType {
    LOCAL,
    UTC
}
