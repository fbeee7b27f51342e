/*
 * Builds upload entries as JSONObjects; createSensorStartEntry records a sensor start with the
 * sensor's serial number and start time.
 */
package com.torvodor.app.services;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;

import org.json.JSONException;
import org.json.JSONObject;

/** Makes the entries that the app uploads, one JSON object each. */
public class UniversalUploadFactory {

    public JSONObject createSensorStartEntry(Sensor sensor) {
        try {
            // The start time is written as a string, not as a number.
            return new JSONObject()
                    .put("type", "SensorStart")
                    .put("serialNumber", sensor.serialNumber)
                    .put("startTime", String.valueOf(sensor.startTime));
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, with the serial number added for context.
            throw new IllegalArgumentException("Invalid sensor " + sensor.serialNumber, e);
        }
    }
}
