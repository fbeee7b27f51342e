/*
 * Builds intents that open SensorHelpFragment inside HostActivity, passing the help action and the
 * starting step as fragment arguments.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The intents that open the sensor help steps. */
public final class TutorialIntents {

    public static Intent sensorHelpIntent(Context context, String action, int stepNumber) {
        Bundle arguments = new Bundle();
        arguments.putString("action", action);
        arguments.putInt("stepNumber", stepNumber);
        // The step-count extra is the size of the list that stepsForAction returns for the same
        // action, so it always matches the action in the arguments.
        return HostActivity.intent(context, SensorHelpFragment.class, arguments)
                .putExtra(HostActivity.EXTRA_STEP_COUNT, SensorHelpFragment.stepsForAction(action).size());
    }

    public static Intent howToScanIntent(Context context) {
        return sensorHelpIntent(context, "scanSensor", 0);
    }

    /**
     * Returns Intent.toString text, not anything shown to the user.
     */
    public static String describeHowToScan(Context context) {
        return howToScanIntent(context).toString();
    }
}
