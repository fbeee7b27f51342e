// Stand-in for androidx.appcompat.app.AppCompatActivity: its support action bar is the platform one, or a toolbar set in its place.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /** The theme must have no window action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // This stub makes a new wrapper on each call; AndroidX returns one kept instance.
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
