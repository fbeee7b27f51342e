/*
 * Writes true under the given key in the plain settings file; apply() stores it asynchronously.
 */
package unnamed;

import android.content.Context;

/** One-shot markers kept in the settings: a set key reads true until it is cleared. */
public final class PrefFlags {

  private PrefFlags() {}

  public static void set(Context context, String key) {
    PrefsProvider.get(context, false).edit().putBoolean(key, true).apply();
  }
}
