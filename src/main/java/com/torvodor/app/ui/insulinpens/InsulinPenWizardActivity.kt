package com.torvodor.app.ui.insulinpens

import android.app.Dialog
import com.freestylelibre.penabstractionservice.nfc.PenScanListener
import com.torvodor.app.ui.common.PenScanActivity
import unnamed.ActionDispatcher

/**
 * Adding a pen: its model, the scan, what the scan read, insulin, brand, colour and the pen
 * agreement. A failed scan shows an error dialog.
 */
class InsulinPenWizardActivity : PenScanActivity() {
    @JvmField
    var scanDialog: Dialog? = null

    @JvmField
    var scanInProgress = false

    @JvmField
    var errorDialog: Dialog? = null

    init {
        scanListener = PenScanListener { results ->
            ActionDispatcher(if (results.success) 3 else 4, this).invoke(results)
        }
    }
}
