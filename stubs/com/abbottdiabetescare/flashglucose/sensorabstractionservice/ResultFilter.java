// Stand-in for the sensor-abstraction service (a device library): which sensors' readings a query returns.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public enum ResultFilter {
    ONLY_SELECTED,
    ALL
}
