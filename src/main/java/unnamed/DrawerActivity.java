/*
 * Maps NavigationActivity's two getters onto shorter abstract methods, so subclasses supply the
 * menu item id and the content layout id through those.
 */
package unnamed;

/** A drawer screen under the names that the Kotlin screens override: see NavigationActivity. */
public abstract class DrawerActivity extends NavigationActivity {

    public abstract int navigationItemId();

    public abstract int layoutId();

    @Override
    public int getNavigationItemId() {
        return navigationItemId();
    }

    @Override
    public int getContentLayoutId() {
        return layoutId();
    }
}
