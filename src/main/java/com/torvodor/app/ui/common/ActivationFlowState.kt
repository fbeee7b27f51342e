/*
 * Holds a process-wide, one-shot request to open the insulin pen wizard, which
 * BaseActivity.onResume consumes in whichever screen resumes next.
 */
package com.torvodor.app.ui.common

import android.app.Activity
import android.content.Intent
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity

/** Whether the pen activation flow is to start where the app comes back after the pen list closed. */
object ActivationFlowState {
    @JvmField
    var triggerActivationFlow: Boolean = false

    @JvmStatic
    fun startIfTriggered(activity: Activity) {
        if (triggerActivationFlow) {
            // Cleared before the start, so a later resume does not launch the wizard a second
            // time.
            triggerActivationFlow = false
            activity.startActivity(Intent(activity, InsulinPenWizardActivity::class.java))
        }
    }
}
