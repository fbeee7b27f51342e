/*
 * Resolves an activity's manifest parent into an intent. It looks up both the parent and the
 * parent's own parent, which decides the intent's form. A missing parent gives null, and an
 * undeclared component throws.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/** Reads the parent activities declared in the manifest (parentActivityName). */
public final class ParentActivityResolver {

    public static Intent getParentIntent(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        String parent = getParentName(context, componentName);
        if (parent == null) {
            return null;
        }
        // The parent is looked up in the child's package.
        ComponentName target = new ComponentName(componentName.getPackageName(), parent);
        // A parent with no parent of its own opens as a MAIN/LAUNCHER intent; any other parent
        // gets a plain component intent.
        return getParentName(context, target) == null
                ? Intent.makeMainActivity(target) : new Intent().setComponent(target);
    }

    private static String getParentName(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the component is not declared.
        ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, 0);
        return info.parentActivityName;
    }
}
