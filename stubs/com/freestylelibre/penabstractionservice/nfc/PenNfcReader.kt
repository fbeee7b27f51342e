// Stand-in for the pen-abstraction library's NFC pen reader: a run or a test hands it what a pen answered.
package com.freestylelibre.penabstractionservice.nfc

import com.freestylelibre.penabstractionservice.constants.PenErrorCode
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.freestylelibre.penabstractionservice.nfc.results.PenDose
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults

fun interface PenScanListener {
    fun onResult(results: PenScanResults)
}

object PenNfcReader {
    @JvmField
    val SUPPORTED_MODELS = listOf("NOVOPEN_6", "NOVOPEN_ECHO_PLUS")

    private var listener: PenScanListener? = null
    private var pending: PenScanResults? = null

    @JvmStatic
    fun setListener(listener: PenScanListener?) {
        this.listener = listener
        val waiting = pending ?: return
        if (listener != null) {
            pending = null
            listener.onResult(waiting)
        }
    }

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
