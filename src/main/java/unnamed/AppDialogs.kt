/*
 * Builds two kinds of confirmation dialog on DialogUtils' builder, each wiring its OK button to a
 * caller's action, and returns the configured dialog to the caller.
 */
package unnamed

import android.content.Context
import com.freestylelibre.app.cl.R

/** The app's dialogs as the Kotlin code builds them: see DialogUtils. */
object AppDialogs {

    class Dialog(context: Context?) : DialogUtils.DialogBuilder(context)

    @JvmStatic
    fun fromResources(context: Context?, titleRes: Int, messageRes: Int, iconRes: Int, positiveAction: () -> Unit): Dialog =
        Dialog(context).apply {
            builder.setTitle(titleRes).setMessage(messageRes).setPositiveButton(R.string.ok) { _, _ -> positiveAction() }
            /**
             * An icon id of 0 means no icon, so setIcon is skipped.
             */
            if (iconRes != 0) builder.setIcon(iconRes)
        }

    @JvmStatic
    fun fromStrings(
        context: Context?,
        title: String?,
        message: String,
        cancelable: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
    ): Dialog = Dialog(context).apply {
        // Unlike fromResources, this adds a Cancel button that runs negativeAction, and cancelable
        // decides whether the dialog can be dismissed without pressing either button.
        builder.setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { _, _ -> positiveAction() }
            .setNegativeButton(R.string.cancel) { _, _ -> negativeAction() }
    }
}
