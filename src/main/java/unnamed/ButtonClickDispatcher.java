/*
 * Handles clicks for two screens. Kind 9 moves the new sensor screen forward a page, kind 7 stores
 * the troubleshooting opt-in and closes the activity, and every other kind does nothing.
 */
package unnamed;

import android.view.View;

/**
 * Routes a click by kind to one action on its target; the target must be the type that its case
 * casts to.
 */
public final class ButtonClickDispatcher implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public ButtonClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      // CASES
      case 9: {
        // Next moves the new sensor screen on to its scan page, sliding forward.
        NewSensorStartFragment fragment = (NewSensorStartFragment) target;
        // The animations are set before the switch because ViewFlipper uses the ones in place when
        // the displayed child changes.
        fragment.viewFlipper.setOutAnimation(fragment.getActivity(), com.freestylelibre.app.cl.R.anim.move_out_to_left);
        fragment.viewFlipper.setInAnimation(fragment.getActivity(), com.freestylelibre.app.cl.R.anim.move_in_from_right);
        fragment.viewFlipper.setDisplayedChild(1);
        return;
      }
      case 7: {
        // The troubleshooting opt-in is accepted: stored, and the screen closes.
        android.app.Activity activity = (android.app.Activity) target;
        // The flag is stored before finish, so it is kept after the screen closes; apply writes it
        // to disk in the background.
        PrefsProvider.get(activity, false).edit().putBoolean("send_troubleshooting_data", true).apply();
        activity.finish();
        return;
      }
      default:
        return;
    }
  }
}
