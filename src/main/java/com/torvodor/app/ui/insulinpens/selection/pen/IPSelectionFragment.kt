package com.torvodor.app.ui.insulinpens.selection.pen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.InsulinPenFragmentDirections
import unnamed.SelectionFactory
import unnamed.SwitchSupplier

/** The first step of adding a pen: its model. */
class IPSelectionFragment : Fragment() {
    private val factory by lazy { SwitchSupplier(5, this).invoke() as SelectionFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPenList(view, getString(R.string.novo_insulinPenSelection_title), factory.items()) { item ->
            findNavController().navigate(InsulinPenFragmentDirections.ActionToInsulinPenScan(item.value as PenInfo, InsulinType.values()))
        }
    }
}
