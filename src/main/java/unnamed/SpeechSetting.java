/*
 * Holds the read-aloud setting for alarm texts as ON or OFF.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/** Whether alarm texts are written to be read aloud; stored under "text_to_speech". */
public enum SpeechSetting {
    OFF,
    ON;

    public static Provider<SpeechSetting> stored(Context context) {
        // Reads the preference on each get(), so later changes show; a missing key gives OFF.
        return () -> PrefsProvider.get(context, false).getBoolean("text_to_speech", false) ? ON : OFF;
    }
}
