package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity

/** How to reach support about a pen, with the pen's serial number to give them. */
class IPContactSupportFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenHelp_contactSupport, findNavController())
        view.requireViewById<TextView>(R.id.ip_text).text =
            getString(R.string.novo_insulinPenHelp_contactSupport_message, arguments?.getString("penSerialNumber") ?: "")
    }
}
