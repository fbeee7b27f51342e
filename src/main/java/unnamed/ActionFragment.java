/*
 * Base for screens whose subclasses keep an action button and handle its result in onAction.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A screen with an action button, enabled once a result is ready for it. */
public abstract class ActionFragment extends Fragment {
    public View actionButton;

    public abstract void onAction(ActionResult result);
}
