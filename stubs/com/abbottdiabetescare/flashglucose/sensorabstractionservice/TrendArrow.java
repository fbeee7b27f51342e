// Stand-in for the sensor-abstraction service (a device library): the direction in which the glucose is moving.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public enum TrendArrow {
    NOT_DETERMINED,
    FALLING_QUICKLY,
    FALLING,
    STABLE,
    RISING,
    RISING_QUICKLY
}
