/*
 * Small top-level helpers, exposed to Java as the Extensions class: an email check, a lifecycle
 * scope, starting an activity for a result, event logging and a connectivity check.
 */
@file:JvmName("Extensions")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** An address of the form name@domain.tld. */
fun CharSequence.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

fun launchForResult(intent: Intent, activity: Activity, requestCode: Int) {
    AppLogger.debug("StartingActivity: %s", intent)
    activity.startActivityForResult(intent, requestCode)
}

/** Records a user action in the app's log, under the given tag when there is one. */
fun logEvent(tag: String?, message: String) {
    // With tag Notes and message saved the line is Notes: saved; a null tag logs the message
    // alone.
    AppLogger.info(if (tag != null) "$tag: $message" else message)
}

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    // A missing service, no active network or a disconnected one all give false.
    return manager?.activeNetworkInfo?.isConnected == true
}
