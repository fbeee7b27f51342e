/*
 * Lets the user pick the insulin type of the pen being added. The arguments fill the fields, and
 * the list shows the types given as insulinTypes or, without them, every InsulinType. A tap stores
 * the type in selectedType and then hands off to ActionCallback with code 3.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.type

import android.os.Bundle
import android.view.View
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.ActionCallback
import unnamed.NovoPenScanItem

/** The insulin in the pen being added; picking one goes on to its brand. */
@Suppress("DEPRECATION")
class IPInsulinTypeSelectionFragment : PenFragment(R.layout.fragment_ip_list) {
    @JvmField var typeConfirmed = false
    @JvmField var selectedType: InsulinType? = null
    @JvmField var initialType: InsulinType? = null
    @JvmField var selectedBrand: InsulinBrand? = null
    @JvmField var penInfo: PenInfo? = null
    @JvmField var scanResults: PenScanResults? = null
    @JvmField var penName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        scanResults = args.getSerializable("penScanResults") as PenScanResults?
        penInfo = args.getSerializable("selectedPen") as PenInfo?
        initialType = args.getParcelable("penInsulinType")
        // Starts as the passed type, so selectedType is non-null before any tap only when
        // penInsulinType was given.
        selectedType = initialType
        selectedBrand = args.getSerializable("penInsulinBrand") as InsulinBrand?
        penName = args.getString("penName")
        // A parcelable array holding anything other than InsulinType values makes this cast throw
        // ClassCastException.
        val types = args.getParcelableArray("insulinTypes")?.map { it as InsulinType } ?: InsulinType.values().toList()
        bindPenList(view, getString(R.string.novo_insulinPenSettings_insulin_type), types.map { NovoPenScanItem(it.getDisplayName(context), null, it) }) {
            selectedType = it.value as InsulinType
            ActionCallback(3, this).invoke(null)
        }
    }
}
