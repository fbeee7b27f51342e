/*
 * Click listeners that run a DialogAction when an alert dialog's button view is tapped, plus
 * static entry points that forward to AppUtils' dialog extensions. Each listener passes the dialog
 * and a fixed button number to its action.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button

/** A dialog button's action, called with the dialog and the button's DialogInterface number. */
typealias DialogAction = Function2<Any?, Any?, Any?>

/** Runs the action as the dialog's positive button. */
class AcceptButtonListener(
    private val action: DialogAction,
    private val dialog: AlertDialog,
    private val button: Button
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes BUTTON_POSITIVE whichever view was clicked; the dialog stays open unless the
        // action closes it.
        action(dialog, DialogInterface.BUTTON_POSITIVE)
    }
}

/** Runs the action as the dialog's negative button, closing the dialog first when dismiss is set. */
class CancelButtonListener(
    private val action: DialogAction,
    private val dialog: AlertDialog,
    private val dismiss: Boolean,
    private val button: Button
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismissing first means the action runs on an already closed dialog.
        if (dismiss) {
            dialog.dismiss()
        }
        action(dialog, DialogInterface.BUTTON_NEGATIVE)
    }
}

/** The dialog button helpers under another name: they lead to AppUtils'. */
object DialogButtons {
    @JvmStatic
    fun setAcceptClickListener(dialog: AlertDialog, action: DialogAction) = with(AppUtils) { dialog.setAcceptClickListener(action) }

    @JvmStatic
    fun setCancelClickListener(dialog: AlertDialog, action: DialogAction) = with(AppUtils) { dialog.setCancelClickListener(action) }
}
