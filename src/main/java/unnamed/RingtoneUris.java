/*
 * Builds the alarm tone URIs from the app's package name and a raw resource name, one method per
 * alarm kind.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/** The app's own alarm tones, as android.resource URIs of the app's package. */
public final class RingtoneUris {

    private static Uri rawUri(String packageName, String name) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority(packageName)
                .appendPath("raw").appendPath(name).build();
    }

    public static Uri highGlucoseUri(String packageName) {
        return rawUri(packageName, "high_glucose_alarm");
    }

    public static Uri lowGlucoseUri(String packageName) {
        return rawUri(packageName, "low_glucose_alarm");
    }

    public static Uri fixLowGlucoseUri(String packageName) {
        return rawUri(packageName, "fix_low_glucose_alarm");
    }

    public static Uri signalLossUri(String packageName) {
        return rawUri(packageName, "signal_loss_alarm");
    }

    public static Uri alarmsUnavailableUri(String packageName) {
        return rawUri(packageName, "alarms_unavailable");
    }
}
