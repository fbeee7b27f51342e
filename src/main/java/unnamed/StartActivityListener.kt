package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Starts screens and keeps, in the settings, what the pen flow hands from one screen to the next. */
object StartActivityListener {

    /** Starts the screen for no result; mask is the caller's default-argument mask. */
    @JvmStatic
    fun startActivity(intent: Intent, activity: Activity, mask: Int) {
        AppLogger.debug("StartingActivity: %s", intent)
        activity.startActivity(intent)
    }

    /** The flow the pen screens were opened from (a FromFlow value), as AppUtils.getEditFlow reads it back. */
    @JvmStatic
    fun setEditFlow(context: Context, flow: Int) {
        PrefsProvider.get(context, false).edit().putInt("edit_flow", IntEnums.ordinal(flow)).apply()
    }

    /** The last pen scan, as AppUtils.getPenScanResults reads it back; null clears it. */
    @JvmStatic
    fun setScanResults(context: Context, results: PenScanResults?) {
        PrefsProvider.get(context, false).edit()
            .putString("pen_scan_result", if (results != null) Json.encodeToString(results) else "").apply()
    }
}
