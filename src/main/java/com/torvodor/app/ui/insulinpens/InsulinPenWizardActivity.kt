/*
 * Hosts the add-pen flow. At construction it installs the inherited scan listener, which passes
 * every scan result to ActionDispatcher with code 3 on success and 4 on failure.
 */
package com.torvodor.app.ui.insulinpens

import android.app.Dialog
import com.freestylelibre.penabstractionservice.nfc.PenScanListener
import com.torvodor.app.ui.common.PenScanActivity
import unnamed.ActionDispatcher

/** Adding a pen: model, scan, insulin, brand, colour and agreement; a failed scan shows an error dialog. */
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
