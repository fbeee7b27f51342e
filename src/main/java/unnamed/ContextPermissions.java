package unnamed;

import android.content.Context;

/** Runtime permission checks. */
public final class ContextPermissions {

    private ContextPermissions() {}

    /** 0 when granted, -1 when not (PackageManager.PERMISSION_GRANTED / DENIED). */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
