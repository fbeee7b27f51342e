package unnamed;

import android.content.Context;

/** Whether alarm texts are written to be read aloud; stored under "text_to_speech". */
public enum SpeechSetting {
    OFF,
    ON;

    /** Reads the stored setting on each get(), so a change applies to the next alarm. */
    public static Provider<SpeechSetting> stored(Context context) {
        return () -> PrefsProvider.get(context, false).getBoolean("text_to_speech", false) ? ON : OFF;
    }
}
