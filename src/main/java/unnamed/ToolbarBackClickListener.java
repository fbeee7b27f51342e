/*
 * Handles a toolbar click by popping the NavController's back stack, falling back to the
 * activity's back press.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;

/** Toolbar back of the insulin pens screen: one step back in its navigation, or out of the screen at its start. */
public final class ToolbarBackClickListener implements View.OnClickListener {
    private final Object target;

    public ToolbarBackClickListener(int id, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // popBackStack returns false when nothing is left to pop. The target must be a
        // NavController and the view's context an Activity.
        if (!((NavController) target).popBackStack()) {
            ((Activity) v.getContext()).onBackPressed();
        }
    }
}
