/*
 * Reads string values, yes/no flags and the region path from one settings store that the
 * constructor fetches. Every getter reads the store again, so a value written there later is seen
 * on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's configuration, read by number: strings such as the server's address and path, and
 * feature flags. Each value is a setting ("config_" and its number), so a run can point the server
 * at this machine.
 */
public final class AppConfig {

  /** The server's address. */
  public static final int SERVER_URL = 69;

  /** The path under the server's region. */
  public static final int SERVER_PATH = 73;

  private final SharedPreferences prefs;

  public AppConfig(Context context) {
    prefs = PrefsProvider.get(context, false);
  }

  public String getString(int id) {
    // An unset id falls back to an empty string, except SERVER_URL, which falls back to a local
    // address.
    return prefs.getString("config_" + id, id == SERVER_URL ? "http://localhost" : "");
  }

  public boolean isEnabled(int id) {
    // A flag that was never stored reads as false.
    return prefs.getBoolean("config_" + id, false);
  }

  public String getRegionPath() {
    return prefs.getString("region_path", "");
  }
}
