/*
 * Wraps a subclass's content layout in a shared drawer layout and wires each drawer item to start
 * its activity. inject fills the drawer map from the app component, and it has to run before
 * setContentView, which walks that map. The toolbar's navigation button toggles the drawer unless
 * backButtonShown makes it act as back. The back key closes an open drawer before it leaves the
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.freestylelibre.app.cl.R;

import java.util.Map;

import javax.inject.Provider;

/** A screen in the navigation drawer, whose items start the screens they name. */
public abstract class NavigationActivity extends BaseActivity {

    public SharedPreferences drawerState;
    /**
     * Maps a drawer item view id to the activity it starts. Every id must exist in
     * drawer_activity, since setContentView calls methods on each view it finds.
     */
    public Map<Integer, Class<? extends Activity>> drawerMenu;
    public Provider<SessionManager> drawerUserRepositoryProvider;

    /**
     * When true, the navigation button takes the base class's icon and click behaviour instead of
     * the menu icon and the drawer toggle.
     */
    public boolean backButtonShown;

    /**
     * Only set when the content layout goes through the drawer wrapper; otherwise it stays null,
     * which onBackPressed checks.
     */
    public View drawer;

    public abstract int getNavigationItemId();

    public abstract int getContentLayoutId();

    @Override
    public void inject(ComponentHolder holder) {
        super.inject(holder);
        // The holder must be the AppComponent, or this cast throws ClassCastException.
        AppComponent appComponent = (AppComponent) holder;
        drawerState = appComponent.drawerStateProvider.get();
        drawerMenu = appComponent.drawerMenuProvider.get();
        drawerUserRepositoryProvider = appComponent.userRepositoryProvider;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any other layout passes straight through, with no drawer, no item wiring and no toolbar
        // setup.
        if (layoutResID != getContentLayoutId()) {
            super.setContentView(layoutResID);
            return;
        }
        super.setContentView(R.layout.drawer_activity);
        // attachToRoot is true, so the subclass layout becomes a child of drawer_content.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.drawer_content), true);
        drawer = findViewById(R.id.navigation_drawer);
        for (Map.Entry<Integer, Class<? extends Activity>> item : drawerMenu.entrySet()) {
            View itemView = findViewById(item.getKey());
            // The Integer key unboxes against the int id, so only the current screen's item is
            // marked selected.
            itemView.setSelected(item.getKey() == getNavigationItemId());
            itemView.setOnClickListener(v -> openItem(item.getKey()));
        }
        setupToolbar();
    }

    public void openItem(int itemId) {
        // The drawer closes even when the chosen item is the current screen, and that screen then
        // stays as it is.
        drawer.setVisibility(View.GONE);
        if (itemId != getNavigationItemId()) {
            startActivity(new Intent(this, drawerMenu.get(itemId)));
        }
    }

    public int defaultNavigationIcon() {
        return R.drawable.ic_menu;
    }

    @Override
    public int navigationIcon() {
        return backButtonShown ? super.navigationIcon() : defaultNavigationIcon();
    }

    @Override
    public void onNavigationClick() {
        if (backButtonShown) {
            super.onNavigationClick();
        } else {
            // Any state other than VISIBLE, INVISIBLE included, counts as hidden and becomes
            // VISIBLE.
            drawer.setVisibility(drawer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // drawer is null when setContentView got another layout, so back then goes straight to the
        // default handling.
        if (drawer != null && drawer.getVisibility() == View.VISIBLE) {
            drawer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
