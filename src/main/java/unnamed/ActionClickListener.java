/*
 * Holds a screen and a result fixed at construction, and on each click passes that same result to
 * the screen's onAction.
 */
package unnamed;

import android.view.View;

/** Hands a result to its screen when the screen's action button is clicked. */
public final class ActionClickListener implements View.OnClickListener {
    private final ActionFragment fragment;
    private final ActionResult result;

    public ActionClickListener(ActionFragment fragment, ActionResult result, int kind) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        fragment.onAction(result);
    }
}
