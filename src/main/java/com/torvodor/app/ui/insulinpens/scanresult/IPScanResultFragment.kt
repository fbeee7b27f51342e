/*
 * Shows what the scan read and offers one button. A pen that is both stored and among the serials
 * from SelectionFactory gets Done, which copies the new doses and last-scan time onto the stored
 * pen, saves it and closes the activity. Any other pen gets Next, which continues to insulin type
 * selection with the same arguments.
 */
package com.torvodor.app.ui.insulinpens.scanresult

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import kotlinx.coroutines.launch
import unnamed.ScanResultFactory
import unnamed.SelectionFactory
import unnamed.SwitchSupplier

/** What the scan read: a new pen goes on to its insulin; a stored pen only gets the new doses. */
class IPScanResultFragment : PenFragment(R.layout.fragment_ip_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val results = arguments?.getSerializable("penScanResults") as PenScanResults
        // These rows only display information, so their click does nothing.
        bindPenList(view, getString(R.string.novo_scanResult_title), (SwitchSupplier(4, this).invoke() as ScanResultFactory).items(results)) { }
        val knownSerials = SwitchSupplier(0, SelectionFactory(context)).invoke() as List<*>
        val stored = App.penRepository?.findPen(results.penData.serialNumber)
        val button = view.requireViewById<Button>(R.id.ip_list_button)
        button.visibility = View.VISIBLE
        if (stored != null && results.penData.serialNumber in knownSerials) {
            button.setText(R.string.done)
            button.setOnClickListener {
                stored.doses = results.penData.doses
                stored.lastScan = results.penData.lastScan
                lifecycleScope.launch {
                    // The activity closes only after storePenBlock runs its completion block.
                    App.penRepository?.storePenBlock(PenScanResults(true, stored), this@IPScanResultFragment, this, null) {
                        requireActivity().finish()
                    }
                }
            }
        } else {
            button.setText(R.string.next)
            button.setOnClickListener {
                findNavController().navigate(R.id.action_IPScanResultFragment_to_IPInsulinTypeSelectionFragment, Bundle(arguments ?: Bundle()))
            }
        }
    }
}
