/*
 * Keeps the pen being added in the plain settings file: the pen as JSON under "pen_info" and its
 * step as an int under "pen_state".
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.torvodor.app.insulinpens.models.PenInfo;

/** The pen being added, kept in the settings while the steps of adding it run. */
public final class PenSettingsStore {
    private PenSettingsStore() {}

    /**
     * Each save replaces the whole stored pen, and apply() writes it asynchronously.
     */
    public static void savePenInfo(Context context, PenInfo penInfo) {
        PrefsProvider.get(context, false).edit().putString("pen_info", new Gson().toJson(penInfo)).apply();
    }

    /** 0 while the pen is being set up, 1 once its colour is chosen, 2 once it is activated. */
    public static void setPenState(Context context, int state) {
        PrefsProvider.get(context, false).edit().putInt("pen_state", state).apply();
    }
}
