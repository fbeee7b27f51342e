/*
 * Runs the reset call and closes the progress dialog. On success it then closes the reset dialog
 * and tells the user; otherwise it marks the email field.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.freestylelibre.app.cl.R
import com.torvodor.app.network.NetworkApi
import kotlinx.coroutines.CoroutineScope

/** Sends the password reset request for the email of the reset dialog (view). */
class ResetRequestTask(
    private val activity: Activity?,
    private val api: NetworkApi?,
    private val email: String?,
    private val view: View,
    private val progress: AlertDialog,
    completion: Any?
) : SuspendTask {
    override suspend fun run(scope: CoroutineScope) {
        // A null email, a null api, a Failure and a false answer all count as not sent.
        val sent = email != null && api?.resetPassword(email)?.valueOr(false) == true
        progress.dismiss()
        if (sent) {
            // Fires the click listener of the cancel view; nothing happens if the view has no such
            // child.
            view.findViewById<View>(R.id.ll_alertDialog_cancel)?.callOnClick()
            if (activity != null) {
                Dialogs.createMessageDialog(activity, 0, R.string.resetRequestSent, IndexedDialogCallback(0)).show()
            }
        } else {
            // With a null activity, the error is set to null.
            view.findViewById<EditText>(R.id.ll_alertDialog_email)?.error = activity?.getString(R.string.resetRequestFailed)
        }
    }
}
