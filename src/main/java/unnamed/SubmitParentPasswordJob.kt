/*
 * Sends the typed parent password through the activity's network client and acts on the answer. A
 * true result closes the screen with RESULT_OK. An expired session token shows a message dialog
 * whose clicks go to a DialogClickHandler. Any other answer or failure marks the password field as
 * wrong.
 */
package unnamed

import android.app.Activity
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.account.ParentPasswordActivity
import kotlinx.coroutines.CoroutineScope

/** Checks the parent's password with the account server; without a session the user signs in again. */
class SubmitParentPasswordJob(
    private val activity: ParentPasswordActivity,
    private val password: String,
    completion: Any?
) : SuspendTask {
    override suspend fun run(scope: CoroutineScope) {
        val result = activity.networkClient.checkPassword(password)
        // Dismissed before branching, so the signing-in dialog closes whichever branch runs.
        activity.signingInDialog?.dismiss()
        if (result.valueOr(false)) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else if (ServiceError.fromThrowable((result as? RequestResult.Failure)?.error) == ServiceError.Code.NS_INVALID_TOKEN) {
            val reenter = DialogClickHandler(0, null, activity)
            DialogHelper.messageDialog(activity, R.string.reenterPassword, R.string.sessionExpired) { dialog, which -> reenter.invoke(dialog, which) }.show()
        } else {
            activity.passwordEditText?.error = activity.getString(R.string.wrongPassword)
        }
    }
}
