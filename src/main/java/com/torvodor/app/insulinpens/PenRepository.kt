/*
 * Keeps the user's insulin pens in a pens table of the shared database, one row per serial number,
 * and turns scanned doses into notes. Reads go through query, which maps each row to PenData with
 * an empty dose list; storePen writes a pen by updating on its serial and inserting only when no
 * row matched. storePenBlock is the scan path: it stores the pen, looks up its row id, saves any
 * new doses as notes through the app component, and only then runs the caller's block.
 */
package com.torvodor.app.insulinpens

import android.content.ContentValues
import android.content.Context
import androidx.fragment.app.Fragment
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType
import com.torvodor.app.core.App
import com.torvodor.app.database.AppDatabase
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.insulinpens.scanresult.IPScanResultFragment
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import unnamed.NoteType

/** The user's insulin pens, one row per serial number in the app's database. */
class PenRepository(private val context: Context) {
    /**
     * Lazy, so the table is created on first use rather than when App builds the repository at
     * startup; every method reaches the database through here.
     */
    private val db by lazy {
        AppDatabase.get(context).writableDatabase.also {
            it.execSQL(
                "CREATE TABLE IF NOT EXISTS pens (id INTEGER PRIMARY KEY AUTOINCREMENT, serial TEXT UNIQUE NOT NULL, " +
                    "pen_type TEXT, pen_name TEXT, color INTEGER NOT NULL DEFAULT 0, insulin_type TEXT, brand_name TEXT, " +
                    "pen_color_name TEXT, insulin_type_name TEXT, insulin_brand_name TEXT, pen_variant TEXT, last_scan INTEGER NOT NULL DEFAULT 0)"
            )
        }
    }

    /**
     * All pens, ordered by row id, oldest stored first.
     */
    fun getPens(): List<PenData> = query(null, null)

    fun findPen(serialNumber: String?): PenData? =
        serialNumber?.let { query("serial = ?", arrayOf(it)).firstOrNull() }

    fun findPenId(serialNumber: String?): Int? = serialNumber?.let { serial ->
        db.rawQuery("SELECT id FROM pens WHERE serial = ?", arrayOf(serial)).use { if (it.moveToFirst()) it.getInt(0) else null }
    }

    fun storePen(pen: PenData) {
        val values = ContentValues()
        // Values must keep the order of COLUMNS, since the index pairs them; each is put as its
        // toString, so a null property stores NULL, and a null serial makes the insert fail on the
        // NOT NULL column.
        listOf(
            pen.serialNumber, pen.penType, pen.lastScan, pen.penName, pen.penColorName, pen.insulinTypeName, pen.insulinBrandName,
            pen.penVariant, pen.insulinType, pen.brandName, pen.color
        ).forEachIndexed { i, value -> values.put(COLUMNS[i], value?.toString()) }
        // Update first by serial and insert only when no row matched, so storing the same pen
        // twice keeps one row and its id.
        if (db.update("pens", values, "serial = ?", arrayOf(pen.serialNumber)) == 0) {
            db.insertOrThrow("pens", null, values)
        }
    }

    fun updatePen(serialNumber: String?, change: (PenData) -> Unit) {
        // Changes a loaded copy and writes it back; nothing happens when no pen has that serial.
        findPen(serialNumber)?.let { change(it); storePen(it) }
    }

    /** Stores the scanned pen and its doses (as notes for the notes screen). */
    suspend fun storePenBlock(
        scanResults: PenScanResults,
        penScanResultsFragment: IPScanResultFragment?,
        coroutineScope: CoroutineScope,
        fragment: Fragment?,
        block: suspend () -> Unit
    ) {
        val pen = scanResults.penData
        storePen(pen)
        // The row id is looked up after storing, so a new pen gets its fresh id; 0 is used only
        // when the lookup finds nothing. block runs after the pen and its doses are written.
        storeDoses(findPenId(pen.serialNumber) ?: 0, pen)
        block()
    }

    /** Each dose becomes a pen dose note at its time, unless that pen's dose at that time is already noted. */
    private fun storeDoses(penId: Int, pen: PenData) {
        val notes = App.appComponent.penDoseStoreProvider.get()
        for (dose in pen.doses) {
            val time = DateTime(dose.timestampUTC)
            // A dose is skipped when a note at exactly the same UTC millisecond already carries
            // this pen's id, so rescanning a pen doesn't duplicate its doses, while another pen's
            // dose at the same instant is still saved.
            if (notes.queryBetween(time, time, TimestampType.UTC).any { it.penDoseEntity?.penId == penId }) continue
            notes.save(NoteEntity().apply {
                timestampUTC = dose.timestampUTC
                timeZoneLocal = TimeZone.getDefault().id
                doseType = NoteType.DOSE
                penDoseEntity = PenDoseEntity(
                    (dose.timestampUTC / 1000).toInt(), penId, InsulinType.fromName(pen.insulinType), dose.units,
                    pen.penName, dose.status, dose.error
                )
            })
        }
    }

    private fun query(where: String?, args: Array<String>?): List<PenData> =
        db.query("pens", COLUMNS, where, args, null, null, "id").use { c ->
            generateSequence {
                // generateSequence stops at the first null, which marks the cursor's end, and
                // toList runs inside use, so every row is read before the cursor closes. Positions
                // follow COLUMNS, and the pens table holds no doses, so each PenData comes back
                // with an empty list.
                if (!c.moveToNext()) null else PenData(
                    c.getString(0), c.getString(1), emptyList(), c.getLong(2), c.getString(3), c.getString(4), c.getString(5),
                    c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getInt(10)
                )
            }.toList()
        }

    private companion object {
        /**
         * This order sets both the query projection and storePen's pairing of values, and query
         * passes the columns to PenData by these positions.
         */
        val COLUMNS = arrayOf(
            "serial", "pen_type", "last_scan", "pen_name", "pen_color_name", "insulin_type_name", "insulin_brand_name",
            "pen_variant", "insulin_type", "brand_name", "color"
        )
    }
}
