/*
 * Starts activities with a debug log line. It also stores the edit flow and the latest pen scan
 * results in the app preferences.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Starts screens and keeps, in the settings, what the pen flow hands from one screen to the next. */
object StartActivityListener {

    @JvmStatic
    fun startActivity(intent: Intent, activity: Activity, mask: Int) {
        AppLogger.debug("StartingActivity: %s", intent)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun setEditFlow(context: Context, flow: Int) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        PrefsProvider.get(context, false).edit().putInt("edit_flow", IntEnums.ordinal(flow)).apply()
    }

    @JvmStatic
    fun setScanResults(context: Context, results: PenScanResults?) {
        // A null result is stored as an empty string rather than removed, so the key exists after
        // every call.
        PrefsProvider.get(context, false).edit()
            .putString("pen_scan_result", if (results != null) Json.encodeToString(results) else "").apply()
    }
}
