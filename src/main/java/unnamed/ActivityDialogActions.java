/*
 * Any button press dismisses the dialog, clears the stored agreements and the session, then starts
 * the home screen as the root of a fresh task and finishes this screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;

/** Dialog button actions on a screen; 3 signs out and starts the app over at home. */
public final class ActivityDialogActions implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ActivityDialogActions(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        App.agreementRepository.clear();
        App.sessionManager.clear(true);
        // NEW_TASK together with CLEAR_TASK removes every screen of the old task, so Back cannot
        // return to them.
        activity.startActivity(HomeActivity.newIntent(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
