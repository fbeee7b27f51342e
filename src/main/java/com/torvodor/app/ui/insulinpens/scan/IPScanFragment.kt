/*
 * Waits for a pen scan in the add-pen flow and passes the results on to the scan result screen. It
 * registers showResults with the host while resumed and swaps in a no-op when paused. Results the
 * activity already holds are used at once.
 */
package com.torvodor.app.ui.insulinpens.scan

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import unnamed.AppUtils
import unnamed.InsulinPenHost
import unnamed.StartActivityListener

/** Asks for the pen and goes on with the scan the host hands on, or at once with one kept from the pen list. */
class IPScanFragment : PenFragment(R.layout.fragment_ip_text) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.ip_text).setText(R.string.novo_scan_message)
    }

    override fun onResume() {
        super.onResume()
        InsulinPenListActivity.hideActionBar(activity)
        val host = activity as? InsulinPenHost
        host?.setToolbarTitle(R.string.novo_scan_title, this)
        (activity as? InsulinPenWizardActivity)?.scanInProgress = true
        host?.setScanResultsCallback(::showResults)
        // Held results are cleared before use, so the same results do not trigger a second
        // navigation on a later resume.
        AppUtils.getPenScanResults(requireActivity())?.let {
            StartActivityListener.setScanResults(requireActivity(), null)
            showResults(it)
        }
    }

    /**
     * The no-op callback keeps a scan that arrives while paused from navigating this fragment.
     */
    override fun onPause() {
        (activity as? InsulinPenHost)?.setScanResultsCallback { }
        super.onPause()
    }

    private fun showResults(results: PenScanResults) {
        (activity as? InsulinPenWizardActivity)?.scanInProgress = false
        // Copies the arguments so that the extra entry does not change this fragment's own bundle.
        val args = Bundle(arguments ?: Bundle()).apply { putSerializable("penScanResults", results) }
        findNavController().navigate(R.id.action_insulinPenScanFragment_to_IPScanResultFragment, args)
    }
}
