// Stand-in for androidx.appcompat.app.AppCompatActivity: a fragment activity whose support action bar is the platform action bar, or a toolbar set in its place.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    /** The window's theme must have no action bar of its own for a toolbar to take its place. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.actionBar != actionBar) {
            supportActionBar = new ActionBar(actionBar);
        }
        return supportActionBar;
    }

    /** getSupportActionBar */
    public ActionBar H() {
        return getSupportActionBar();
    }
}
