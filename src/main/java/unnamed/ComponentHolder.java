/*
 * ChartFragment expects its holder to also be an AppComponent.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

/** Holds the app's dependencies and fills the injected fields of the screens that ask for them. */
public interface ComponentHolder {
    void inject(InsulinPenListActivity activity);
}
