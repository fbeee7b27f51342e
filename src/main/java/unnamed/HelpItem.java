/*
 * Keeps a row's title, the intent it opens and the activity that opens it. A click logs the intent
 * at debug level and then starts it from that activity, whichever view was clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** A row of the help screen: its title, and the screen that a click on it opens. */
public final class HelpItem implements View.OnClickListener {
    public final int title;
    public final Intent intent;
    public final Activity activity;

    public HelpItem(int title, Intent intent, Activity activity) {
        this.title = title;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLogger.debug("StartingActivity: %s", intent);
        activity.startActivity(intent);
    }
}
