// Stand-in for androidx.core.graphics.drawable.IconCompat: an icon drawn from a drawable resource.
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

    /** createWithResource; an empty package means the app's own. */
    public static IconCompat a(String resPackage, int resId) {
        return new IconCompat(resPackage, resId);
    }

    public Icon toIcon(Context context) {
        String pkg = resPackage == null || resPackage.isEmpty() ? context.getPackageName() : resPackage;
        return Icon.createWithResource(pkg, resId);
    }
}
