/*
 * Lists the brands for the insulin type passed in the arguments. A tap writes the brand's type and
 * name into the scanned pen data and runs storePenCoroutine. On completion it navigates to colour
 * selection with the scan results, now carrying the brand, and the selected pen info.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.brand

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import kotlinx.coroutines.launch
import unnamed.NovoPenScanItem
import unnamed.storePenCoroutine

/** The brand of the insulin in the pen being added; picking one stores the pen and goes on to its colour. */
@Suppress("DEPRECATION")
class IPInsulinBrandSelectionFragment : PenFragment(R.layout.fragment_ip_list) {
    var penInfo: PenInfo? = null
    var insulinType: InsulinType? = null
    var insulinBrand: InsulinBrand? = null
    var penScanResults: PenScanResults? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments are read as an empty bundle, which leaves every field null.
        val args = arguments ?: Bundle()
        penScanResults = args.getSerializable("penScanResults") as PenScanResults?
        penInfo = args.getSerializable("selectedPen") as PenInfo?
        insulinType = args.getParcelable("penInsulinType")
        insulinBrand = args.getSerializable("penInsulinBrand") as InsulinBrand?
        val items = InsulinBrand.forType(insulinType).map { NovoPenScanItem(it.label, null, it) }
        bindPenList(view, getString(R.string.novo_insulinBrand_title), items) { item ->
            val brand = item.value as InsulinBrand
            insulinBrand = brand
            // Inside apply these names resolve to the PenData fields, not to this fragment's
            // insulinType. The changed data object is the one passed on to colour selection.
            penScanResults?.penData?.apply {
                insulinType = brand.type
                brandName = brand.name
            }
            // Navigation waits for storePenCoroutine's block. Because lifecycleScope is cancelled
            // when the fragment is destroyed, nothing moves on after that.
            lifecycleScope.launch {
                storePenCoroutine(this@IPInsulinBrandSelectionFragment) {
                    findNavController().navigate(
                        R.id.action_IPInsulinBrandSelectionFragment_to_IPColorSelectionFragment,
                        bundleOf("penScanResults" to penScanResults, "selectedPen" to penInfo)
                    )
                }
            }
        }
    }
}
