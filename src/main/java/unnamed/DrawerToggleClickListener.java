/*
 * On click, calls onNavigationClick on target, which must be a NavigationActivity or the cast
 * throws.
 */
package unnamed;

import android.view.View;

/** Toolbar button of a drawer screen without back button: opens or closes the drawer. */
public final class DrawerToggleClickListener implements View.OnClickListener {
    private final Object target;

    public DrawerToggleClickListener(int id, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((NavigationActivity) target).onNavigationClick();
    }
}
