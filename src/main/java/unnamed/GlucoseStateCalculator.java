/*
 * Classifies glucose readings against display limits and carries one reading, with its unit and
 * trend, as a Parcelable. calculate delegates to GlucoseState.fromValue. GlucoseInformation holds
 * its own limits, so applySettings has to run before getStatus compares against the stored ones,
 * and format turns a given state into the LO text, the HI text or the number in the unit.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannedString;
import android.text.Spanned;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.cl.R;

/** Where a glucose reading lies against the limits of what can be shown. */
public final class GlucoseStateCalculator {

    public static GlucoseState calculate(double value, float lowThreshold, float highThreshold, GlucoseUnit unit) {
        return GlucoseState.fromValue(value, lowThreshold, highThreshold, unit);
    }

    /** The reading, unit and trend an alarm carries; the app's settings give unit and limits. */
    public static final class GlucoseInformation implements Parcelable {

        public final SensorGlucose<?> sensorGlucose;
        public GlucoseUnit unit;
        public final TrendArrow trend;
        /**
         * Until applySettings runs, the low limit 0 and high limit Float.MAX_VALUE leave every
         * non-negative reading NORMAL.
         */
        public float lowThreshold;
        public float highThreshold = Float.MAX_VALUE;

        public GlucoseInformation(SensorGlucose<?> sensorGlucose, GlucoseUnit unit, TrendArrow trend) {
            this.sensorGlucose = sensorGlucose;
            this.unit = unit;
            this.trend = trend;
        }

        /**
         * Overwrites unit and both limits from the stored settings, replacing the unit passed to
         * the constructor.
         */
        public void applySettings(GlucoseSettings settings) {
            unit = settings.units();
            lowThreshold = settings.lowThreshold.get();
            highThreshold = settings.highThreshold.get();
        }

        public GlucoseState getStatus() {
            return calculate(sensorGlucose.getGlucoseValue(), lowThreshold, highThreshold, unit);
        }

        /**
         * Uses the state it is given, not getStatus; LOW and HIGH give fixed texts, NORMAL the
         * number in the current unit.
         */
        public Spanned format(Context context, GlucoseState status) {
            switch (status) {
                case LOW:
                    return new SpannedString(context.getString(R.string.alarm_glucose_lo));
                case HIGH:
                    return new SpannedString(context.getString(R.string.alarm_glucose_hi));
                default:
                    return new SpannedString(unit.format(sensorGlucose.getGlucoseValue()));
            }
        }

        @Override
        public String toString() {
            return "GlucoseInformation{" + sensorGlucose + ", " + unit + ", " + trend + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match createFromParcel's read order exactly; the booleans go
            // as 1 or 0, the enums by name, and the limits not at all.
            dest.writeInt(sensorGlucose.getRecordNumber());
            dest.writeValue(sensorGlucose.getTimestampLocal());
            dest.writeValue(sensorGlucose.getTimestampUTC());
            dest.writeDouble(sensorGlucose.getGlucoseValue());
            dest.writeInt(sensorGlucose.isActionable() ? 1 : 0);
            dest.writeInt(sensorGlucose.isNonAmbiguous() ? 1 : 0);
            dest.writeString(unit.name());
            dest.writeString(trend.name());
        }

        public static final Creator<GlucoseInformation> CREATOR = new Creator<GlucoseInformation>() {
            @Override
            public GlucoseInformation createFromParcel(Parcel in) {
                ClassLoader loader = GlucoseInformation.class.getClassLoader();
                // Java evaluates the arguments left to right, which keeps the reads in written
                // order.
                SensorGlucose<Object> glucose = new SensorGlucose<>(in.readInt(), in.readValue(loader),
                        in.readValue(loader), in.readDouble(), in.readInt() != 0, in.readInt() != 0);
                // A rebuilt object has the default limits until applySettings is called again;
                // valueOf throws if a name no longer matches a constant.
                return new GlucoseInformation(glucose, GlucoseUnit.valueOf(in.readString()),
                        TrendArrow.valueOf(in.readString()));
            }

            @Override
            public GlucoseInformation[] newArray(int size) {
                return new GlucoseInformation[size];
            }
        };
    }
}
