/*
 * Shows two help rows for a pen, contact support and how to scan, and each row carries its action
 * object as the row value. A tap casts that value to OneArgFunction and invokes it with null. Both
 * ActionCallback and ActionDispatcher must therefore be OneArgFunction instances, or the cast
 * throws.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.ActionCallback
import unnamed.ActionDispatcher
import unnamed.IPSettingsHelpArgs
import unnamed.NovoPenScanItem
import unnamed.OneArgFunction

/** Help for a pen: contact support, or how to scan a pen. */
class IPSettingsHelpFragment : PenFragment(R.layout.fragment_ip_list) {
    @JvmField
    val args = lazy { IPSettingsHelpArgs.fromBundle(arguments) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_help, findNavController())
        val items = listOf(
            NovoPenScanItem(getString(R.string.novo_insulinPenHelp_contactSupport), null, ActionCallback(2, this)),
            NovoPenScanItem(getString(R.string.novo_insulinPenHelp_howToScan), null, ActionDispatcher(6, this))
        )
        bindPenList(view, getString(R.string.novo_insulinPenSettings_help), items) { (it.value as OneArgFunction).invoke(null) }
    }
}
