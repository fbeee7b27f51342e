/*
 * Turns a pen scan into list rows: first one for the pen's name and serial number, then one per
 * dose with its units and its date and time in the device's format.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults

/** The rows that show what a scan read: the pen, its serial number and each dose. */
class ScanResultFactory(private val context: Context?) {
    fun items(results: PenScanResults): List<NovoPenScanItem> {
        // Without a context no texts can be made, so no rows are given.
        val ctx = context ?: return emptyList()
        val pen = results.penData
        return listOf(
            NovoPenScanItem(ctx.getString(getPenNameResId(ctx, pen.penType)), pen.serialNumber)
        ) + pen.doses.map { dose ->
            NovoPenScanItem(
                ctx.getString(R.string.novo_scanResult_dose_units, dose.units),
                DateFormat.getDateFormat(ctx).format(dose.timestampUTC) + " " + DateFormat.getTimeFormat(ctx).format(dose.timestampUTC)
            )
        }
    }
}
