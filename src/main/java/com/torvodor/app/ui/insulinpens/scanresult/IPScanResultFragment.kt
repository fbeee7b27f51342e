package com.torvodor.app.ui.insulinpens.scanresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.bindPenList
import kotlinx.coroutines.launch
import unnamed.ScanResultFactory
import unnamed.SelectionFactory
import unnamed.SwitchSupplier

/**
 * What the scan read. A new pen goes on to its insulin; a pen already stored only gets the new
 * doses, and the wizard ends.
 */
class IPScanResultFragment : Fragment() {
    private val factory by lazy { SwitchSupplier(4, this).invoke() as ScanResultFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val results = arguments?.getSerializable("penScanResults") as PenScanResults
        bindPenList(view, getString(R.string.novo_scanResult_title), factory.items(results)) { }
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
