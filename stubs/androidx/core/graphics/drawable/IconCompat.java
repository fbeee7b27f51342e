// Stand-in for androidx.core.graphics.drawable.IconCompat: an icon of a drawable resource.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCompat {

    private final String resPackage;
    private final int resId;

    private IconCompat(String resPackage, int resId) {
        this.resPackage = resPackage;
        this.resId = resId;
    }

    /** An empty package is the app's own */
    public static IconCompat createWithResource(String resPackage, int resId) {
        return new IconCompat(resPackage, resId);
    }

    public Icon toIcon(Context context) {
        return Icon.createWithResource(resPackage.isEmpty() ? context.getPackageName() : resPackage, resId);
    }
}
