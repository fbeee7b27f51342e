/*
 * Each click starts InsulinPenWizardActivity from the target. The target is cast to Activity only
 * at click time, so a target of any other type throws then rather than at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;

/** The insulin pen benefits' button: starts adding a pen. */
public final class AddPenClickListener implements View.OnClickListener {
    private final Object target;

    public AddPenClickListener(int id, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, InsulinPenWizardActivity.class));
    }
}
