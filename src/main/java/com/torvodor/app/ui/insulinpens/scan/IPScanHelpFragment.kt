/*
 * Shows the how-to-scan text. The toolbar is set up, with its first argument true, only when the
 * host is InsulinPenListActivity.
 */
package com.torvodor.app.ui.insulinpens.scan

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment

/** How to scan a pen. */
class IPScanHelpFragment : PenFragment(R.layout.fragment_ip_text) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenHelp_howToScan, findNavController())
        view.requireViewById<TextView>(R.id.ip_text).setText(R.string.novo_insulinPenHelp_howToScan_message)
    }
}
