/*
 * Lists every PenColor for the pen being added. A tap records the colour in selectedColor and then
 * hands off to ActionDispatcher with code 7.
 */
package com.torvodor.app.ui.insulinpens.selection.color

import android.os.Bundle
import android.view.View
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.ActionDispatcher
import unnamed.NovoPenScanItem

/** The colour that marks the pen being added; picking one goes on to the agreement. */
@Suppress("DEPRECATION")
class IPColorSelectionFragment : PenFragment(R.layout.fragment_ip_list) {
    class SelectionState(@JvmField val scanResults: PenScanResults?, @JvmField val penInfo: PenInfo?)

    /**
     * Read from the arguments on first access, so it reflects the bundle at that moment. Either
     * entry may be null.
     */
    val selectionState by lazy {
        SelectionState(arguments?.getSerializable("penScanResults") as PenScanResults?, arguments?.getSerializable("selectedPen") as PenInfo?)
    }

    @JvmField var selectedColor: PenColor? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = PenColor.values().map { NovoPenScanItem(getString(it.nameRes), null, it) }
        bindPenList(view, getString(R.string.novo_insulinPenSettings_color), items) { item ->
            selectedColor = item.value as PenColor
            ActionDispatcher(7, this).invoke(null)
        }
    }
}
