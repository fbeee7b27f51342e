/*
 * Shows the contact-support text for one pen and puts the penSerialNumber argument into the
 * message; a missing serial becomes an empty string. The toolbar is set up only when the host is
 * InsulinPenListActivity.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment

/** How to reach support about a pen, with the pen's serial number to give them. */
class IPContactSupportFragment : PenFragment(R.layout.fragment_ip_text) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenHelp_contactSupport, findNavController())
        view.requireViewById<TextView>(R.id.ip_text).text =
            getString(R.string.novo_insulinPenHelp_contactSupport_message, arguments?.getString("penSerialNumber") ?: "")
    }
}
