/*
 * Subclass fields are set after GlucoseSettings' own, so rangeMin and rangeMax alias the
 * already-built target lambdas, never null.
 */
package unnamed;

import android.content.Context;

/** The glucose settings with the target range under the names the note screen reads. */
public class GlucoseThresholds extends GlucoseSettings {
    public final ReadableValue<Float> rangeMin = targetLow;
    public final ReadableValue<Float> rangeMax = targetHigh;

    public GlucoseThresholds(Context context) {
        super(context);
    }
}
