/*
 * Shows a glucose reading as text formatted by the unit in the given settings, followed by a trend
 * arrow only when the reading is a current one.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;

import unnamed.GlucoseSettings;

/** A reading's value in the set unit, with the arrow of its trend when it has one. */
public class GlucoseTrendView extends TextView {
    /**
     * Indexed by the trend arrow's ordinal, so the order must match that enum's constants. Index 0
     * is empty, and the trim in setSensorGlucose then drops the trailing space it leaves.
     */
    private static final String[] ARROWS = {"", "\u2193", "\u2198", "\u2192", "\u2197", "\u2191"};

    public GlucoseTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSensorGlucose(SensorGlucose<?> glucose, GlucoseSettings settings) {
        String text = settings.units().format(glucose.getGlucoseValue());
        if (glucose instanceof CurrentGlucose) {
            text += " " + ARROWS[((CurrentGlucose<?>) glucose).getTrendArrow().ordinal()];
        }
        setText(text.trim());
    }

    /**
     * Only narrows the accepted type; the arrow comes from the instanceof check in
     * setSensorGlucose.
     */
    public void setCurrentGlucose(CurrentGlucose<?> glucose, GlucoseSettings settings) {
        setSensorGlucose(glucose, settings);
    }
}
