/*
 * Wraps PendingIntent.getActivities in a companion function that can be called without an
 * instance.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts a stack of activities from one PendingIntent, the last intent on top. */
class TaskStackBuilderCompat {
    companion object {
        /**
         * All arguments pass straight through, so flags such as FLAG_IMMUTABLE or
         * FLAG_UPDATE_CURRENT are the caller's choice.
         */
        fun getPendingIntent(
            context: Context,
            requestCode: Int,
            intents: Array<Intent>,
            flags: Int,
            options: Bundle?
        ): PendingIntent = PendingIntent.getActivities(context, requestCode, intents, flags, options)
    }
}
