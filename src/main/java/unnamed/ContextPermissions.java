/*
 * Static pass-through to Context.checkSelfPermission, returning its granted or denied code.
 */
package unnamed;

import android.content.Context;

/** Runtime permission checks. */
public final class ContextPermissions {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
