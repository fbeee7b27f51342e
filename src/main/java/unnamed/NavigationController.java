/*
 * Thin wrapper that forwards navigation calls to the androidx NavController it holds, which stays
 * reachable through the public field.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

/** A fragment's navigation controller under the name the handlers use. */
public class NavigationController {

    public final NavController controller;

    public NavigationController(NavController controller) {
        this.controller = controller;
    }

    /**
     * resId may be a destination or an action id; NavController throws IllegalArgumentException
     * for one it cannot resolve.
     */
    public void navigate(int resId, Bundle args) {
        controller.navigate(resId, args);
    }

    public void navigateTo(NavDirections directions) {
        controller.navigate(directions);
    }

    public boolean popBackStack() {
        // Returns false when nothing was popped.
        return controller.popBackStack();
    }
}
