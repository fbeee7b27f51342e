// Stand-in for the pen-abstraction library's NFC pen reader (com.freestylelibre.penabstractionservice).
// The pen is a device: a run or a test hands the reader what a pen would answer, and the reader
// turns it into PenScanResults for the app's listener, as the library does after a read.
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

    /** A scan that comes while nobody listens waits for the next listener. */
    @JvmStatic
    @Synchronized
    fun setListener(listener: PenScanListener?) {
        this.listener = listener
        val waiting = pending
        if (listener != null && waiting != null) {
            pending = null
            listener.onResult(waiting)
        }
    }

    /** A pen answered: serial number, model and its dose log. */
    @JvmStatic
    fun read(serialNumber: String, penModel: String, doses: List<PenDose>) {
        deliver(
            if (penModel in SUPPORTED_MODELS) {
                PenScanResults(true, PenData(serialNumber, penModel, doses, System.currentTimeMillis()))
            } else {
                PenScanResults(false, errorCode = PenErrorCode.INCOMPATIBLE_PEN, error = "Unsupported pen model $penModel")
            }
        )
    }

    /** The read failed for the given reason. */
    @JvmStatic
    fun fail(errorCode: PenErrorCode) {
        deliver(PenScanResults(false, errorCode = errorCode, error = errorCode.name))
    }

    @Synchronized
    private fun deliver(results: PenScanResults) {
        val current = listener
        if (current == null) pending = results else current.onResult(results)
    }
}
