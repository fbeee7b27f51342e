/*
 * Finishes the given activity when run, so the screen closes and unsaved input is dropped.
 */
package unnamed;

import android.app.Activity;

/** Closes the screen without saving. */
public final class DiscardAction implements Runnable {
    public final Activity activity;

    public DiscardAction(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
