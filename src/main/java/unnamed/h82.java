package unnamed;

import android.content.Context;
import android.content.Intent;

/** Sends broadcasts that stay inside the app. */
public final class h82 {
    private final Context context;

    private h82(Context context) {
        this.context = context.getApplicationContext();
    }

    public static h82 a(Context context) {
        return new h82(context);
    }

    public void c(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
