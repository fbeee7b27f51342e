/*
 * Looks up the string of a resource id in the given context.
 */
package unnamed;

import android.content.Context;

/** A string resource read from a context. */
public final class TextResources {

    public static String get(int resId, Context context) {
        return context.getString(resId);
    }
}
