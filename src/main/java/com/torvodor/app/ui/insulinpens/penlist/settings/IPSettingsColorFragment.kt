/*
 * Lists every PenColor in declaration order, each as a row whose value is the colour itself. A tap
 * stores both the colour code and its localized name on the pen found by the penSerialNumber
 * argument. It then hands off to ActionDispatcher with code 5.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.ActionDispatcher
import unnamed.NovoPenScanItem

/** Changes a pen's colour; the colour is stored on the pen, then the settings show again. */
class IPSettingsColorFragment : PenFragment(R.layout.fragment_ip_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_color, findNavController())
        val items = PenColor.values().map { NovoPenScanItem(getString(it.nameRes), null, it) }
        bindPenList(view, getString(R.string.novo_insulinPenSettings_color), items) { item ->
            val color = item.value as PenColor
            // The name is resolved through getString at tap time, so it is stored in the language
            // in use at that moment.
            App.penRepository?.updatePen(arguments?.getString("penSerialNumber")) {
                it.color = color.colorCode
                it.penColorName = getString(color.nameRes)
            }
            ActionDispatcher(5, this).invoke(null)
        }
    }
}
