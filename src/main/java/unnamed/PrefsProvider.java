/*
 * Opens the app's two private SharedPreferences files by name, and reads the region path from the
 * app config.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.app.core.App;

/**
 * The app's settings: one preferences file, and a second one for what is kept apart (the user
 * token). Every caller gets the same two files.
 */
public final class PrefsProvider {

  public static final String NAME = "app_prefs";

  public static final String SECURE_NAME = "app_prefs_secure";

  private PrefsProvider() {}

  public static SharedPreferences get(Context context, boolean secure) {
    // Android keeps one SharedPreferences instance per name in a process, so every call with the
    // same flag gets the same object.
    return context.getSharedPreferences(secure ? SECURE_NAME : NAME, Context.MODE_PRIVATE);
  }

  /** The region part of the server's paths, a setting; empty when none is chosen. */
  public static String getRegionPath() {
    return App.config.getRegionPath();
  }
}
