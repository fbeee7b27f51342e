/*
 * Builds one pen's settings list each time the screen resumes, so values changed on the
 * sub-screens show on return. The rows come from SettingsListLoader in a coroutine, and each row's
 * value is a no-argument function that the click runs. The public methods below are targets for
 * those actions; each navigates with the pen's serial number or shows a dialog.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import com.torvodor.app.ui.insulinpens.bindPenList
import kotlinx.coroutines.launch
import unnamed.DialogFactory
import unnamed.IPSettingsArgs
import unnamed.IPSettingsFragmentDirections
import unnamed.MultiBranchCallback
import unnamed.NovoPenScanItem
import unnamed.SettingsListLoader
import unnamed.getBrandName
import unnamed.getColorName
import unnamed.getPenNameResId

/** One pen's settings: name, insulin type, colour, help and about; the rows show what is stored. */
class IPSettingsFragment : PenFragment(R.layout.fragment_ip_list) {
    @JvmField
    val args = lazy { IPSettingsArgs.fromBundle(arguments) }

    override fun onResume() {
        super.onResume()
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_title, findNavController())
        val pen = App.penRepository?.findPen(args.value.penSerialNumber)
        lifecycleScope.launch {
            val items = SettingsListLoader(pen, this@IPSettingsFragment)()
            // The view may be destroyed while the loader suspends, and then nothing is bound.
            val view = view ?: return@launch
            // The value 8 is View.GONE, so rows whose info is hidden get no secondary text. A row
            // whose value is not a no-argument function makes the cast below throw
            // ClassCastException.
            bindPenList(view, pen?.penName ?: "", items.map { NovoPenScanItem(it.label, it.info.takeIf { _ -> it.infoVisibility != 8 }, it.action) }) {
                @Suppress("UNCHECKED_CAST")
                (it.value as () -> Unit)()
            }
        }
    }

    fun editPenName(data: PenData?) {
        MultiBranchCallback(2, this, data).invoke(null)
    }

    fun selectInsulinType(insulinName: String?, data: PenData?, brand: InsulinBrand) {
        // The pen info carries the pen type and its one serial number. The insulin type is null
        // when the stored name matches no type.
        findNavController().navigate(
            IPSettingsFragmentDirections.ActionIPSettingsFragmentToIPTypeSelectionFragment(
                brand,
                InsulinType.fromName(data?.insulinType),
                data?.let { PenInfo(it.penType, listOf(it.serialNumber)) },
                args.value.penSerialNumber
            )
        )
    }

    fun selectColor(data: PenData?) {
        findNavController().navigate(R.id.action_IPSettingsFragment_to_IPSettingsColorFragment, serialBundle())
    }

    fun showHelp(data: PenData?) {
        findNavController().navigate(R.id.action_IPSettingsFragment_to_IPSettingsHelpFragment, serialBundle())
    }

    fun showAbout(data: PenData?) {
        val context = context ?: return
        // listOfNotNull drops missing parts, so a pen with only a type and a serial number yields
        // two lines.
        val details = listOfNotNull(
            data?.penType?.let { getString(getPenNameResId(context, it)) },
            data?.serialNumber?.let { getString(R.string.novo_insulinPenSettings_serialNumber, it) },
            data?.penName,
            data?.let { getColorName(context, it.color) },
            data?.insulinType?.let { InsulinType.fromName(it)?.getDisplayName(context) },
            data?.brandName?.let { getBrandName(context, it) }
        ).joinToString("\n")
        DialogFactory.create(requireActivity(), getString(R.string.novo_insulinPenSettings_about), details, 0, null).show()
    }

    /**
     * IPSettingsColorFragment reads this key to find the pen it updates.
     */
    private fun serialBundle() = Bundle().apply { putString("penSerialNumber", args.value.penSerialNumber) }
}
