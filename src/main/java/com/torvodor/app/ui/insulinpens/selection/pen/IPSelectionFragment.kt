/*
 * Shows a titled list of pen models and, when one is tapped, goes on to the pen scan step with the
 * chosen model.
 */
package com.torvodor.app.ui.insulinpens.selection.pen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.InsulinPenFragmentDirections
import unnamed.SelectionFactory
import unnamed.SwitchSupplier

/** The first step of adding a pen: its model. */
class IPSelectionFragment : PenFragment(R.layout.fragment_ip_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list items come from the SelectionFactory that SwitchSupplier yields. Each item's
        // value must be a PenInfo, since the click handler casts it, and every insulin type is
        // passed on as a choice.
        bindPenList(view, getString(R.string.novo_insulinPenSelection_title), (SwitchSupplier(5, this).invoke() as SelectionFactory).items()) { item ->
            findNavController().navigate(InsulinPenFragmentDirections.ActionToInsulinPenScan(item.value as PenInfo, InsulinType.values()))
        }
    }
}
