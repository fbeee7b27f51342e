package unnamed

import android.content.Context
import com.freestylelibre.app.cl.R

/** The app's dialogs as the Kotlin code builds them: see DialogUtils. */
object AppDialogs {

    /** A prepared dialog. */
    class Dialog(context: Context?) : DialogUtils.DialogBuilder(context)

    /** A dialog from resource texts with an OK button. */
    @JvmStatic
    fun fromResources(context: Context?, titleRes: Int, messageRes: Int, iconRes: Int, positiveAction: () -> Unit): Dialog =
        Dialog(context).apply {
            builder.setTitle(titleRes).setMessage(messageRes).setPositiveButton(R.string.ok) { _, _ -> positiveAction() }
            if (iconRes != 0) builder.setIcon(iconRes)
        }

    /** A dialog from strings with OK and Cancel buttons. */
    @JvmStatic
    fun fromStrings(
        context: Context?,
        title: String?,
        message: String,
        cancelable: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
    ): Dialog = Dialog(context).apply {
        builder.setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { _, _ -> positiveAction() }
            .setNegativeButton(R.string.cancel) { _, _ -> negativeAction() }
    }
}
