// Stand-in for the pen-abstraction library's NFC pen reader (com.freestylelibre.penabstractionservice).
// The pen is a device: a run or a test hands the reader what a pen answered, and the reader turns it
// into PenScanResults for the app's listener.
package com.freestylelibre.penabstractionservice.nfc

import com.freestylelibre.penabstractionservice.constants.PenErrorCode
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.freestylelibre.penabstractionservice.nfc.results.PenDose
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults

fun interface PenScanListener {
    fun onResult(results: PenScanResults)
}

object PenNfcReader {
    /** The pen models this reader can read. */
    @JvmField
    val SUPPORTED_MODELS = listOf("NOVOPEN_6", "NOVOPEN_ECHO_PLUS")

    private var listener: PenScanListener? = null
    private var pending: PenScanResults? = null

    /** A scan that came while nobody listened goes to the next listener. */
    @JvmStatic
    fun setListener(listener: PenScanListener?) {
        this.listener = listener
        val waiting = pending ?: return
        if (listener != null) {
            pending = null
            listener.onResult(waiting)
        }
    }

    /** A pen answered with its serial number, model and dose log. */
    @JvmStatic
    fun read(serialNumber: String, penModel: String, doses: List<PenDose>) = deliver(
        if (penModel in SUPPORTED_MODELS) PenScanResults(true, PenData(serialNumber, penModel, doses, System.currentTimeMillis()))
        else PenScanResults(false, errorCode = PenErrorCode.INCOMPATIBLE_PEN, error = "Unsupported pen model $penModel")
    )

    @JvmStatic
    fun fail(errorCode: PenErrorCode) = deliver(PenScanResults(false, errorCode = errorCode, error = errorCode.name))

    private fun deliver(results: PenScanResults) {
        listener?.onResult(results) ?: run { pending = results }
    }
}
