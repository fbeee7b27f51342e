/*
 * Colours its background by glucose state. It starts with the theme_glucose_na colour until a
 * state is set, then takes the low or high colour. Every other state, null included, takes the
 * normal colour.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.freestylelibre.app.cl.R;

import unnamed.GlucoseState;

/** A header whose colour tells the glucose state: low, in range or high. */
public class GlucoseStateLayout extends LinearLayout {
    public GlucoseStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.theme_glucose_na);
    }

    public void setGlucoseState(GlucoseState state) {
        setBackgroundResource(state == GlucoseState.LOW ? R.color.glucose_low
                : state == GlucoseState.HIGH ? R.color.glucose_high : R.color.glucose_normal);
    }
}
