/*
 * Listens for pen scans only while the screen is resumed. onResume raises PenScanPrompt.pending
 * and starts the shared scan coordinator with scanListener, and onPause stops it with that same
 * listener object. deliverScanResults passes results to whatever callback was last registered
 * through setScanResultsCallback. The remaining overrides give users of InsulinPenHost, such as
 * the scan fragment, the back dispatcher, the network service and a way to set the title.
 */
package com.torvodor.app.ui.common

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.PenScanListener
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkService
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment
import kotlinx.coroutines.Job
import unnamed.ActionDispatcher
import unnamed.InsulinPenHost
import unnamed.PenScanPrompt
import unnamed.ScanResultsCallback

/** A screen that reads insulin pens while it shows; each scan goes to the fragment that registered for it. */
abstract class PenScanActivity : BaseActivity(), InsulinPenHost {
    @JvmField
    var scanDebounceJob: Job? = null

    @JvmField
    var progressDialogJob: Job? = null

    /**
     * Held in a field so that stop receives the same instance that start registered.
     */
    @JvmField
    var scanListener = PenScanListener { ActionDispatcher(3, this).invoke(it) }

    private var resultCallback: ScanResultsCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pen_scan)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        PenScanPrompt.pending = true
        // When no coordinator exists, nothing is started and the screen receives no scans.
        App.scanCoordinator?.start(scanListener)
    }

    override fun onPause() {
        App.scanCoordinator?.stop(scanListener)
        super.onPause()
    }

    fun deliverScanResults(results: PenScanResults) {
        // Results are dropped when no callback is registered; only the latest registration
        // receives them.
        resultCallback?.invoke(results)
    }

    override fun setScanResultsCallback(resultRegistry: ScanResultsCallback) {
        resultCallback = resultRegistry
    }

    override fun provideBackPressedDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

    /**
     * Returns null when uploaderProvider was never set.
     */
    override fun provideNetworkService(): NetworkService? = uploaderProvider?.get()

    /**
     * Sets the title on the fragment's own activity, and returns null when the fragment is not
     * attached.
     */
    override fun setToolbarTitle(toolbarTextResId: Int, fragment: IPScanFragment): Unit? =
        fragment.activity?.run { setTitle(getString(toolbarTextResId)) }

    companion object {
        @JvmField
        var lastScanResults: PenScanResults? = null
    }
}
