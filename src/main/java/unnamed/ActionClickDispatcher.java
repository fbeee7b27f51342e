/*
 * Finishes the target on every click. A target that is not an Activity makes the cast throw at
 * click time.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Routes a click by kind to one action on its target; kind 11 closes the screen without saving. */
public final class ActionClickDispatcher implements View.OnClickListener {
    public final Object target;

    public ActionClickDispatcher(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Activity) target).finish();
    }
}
