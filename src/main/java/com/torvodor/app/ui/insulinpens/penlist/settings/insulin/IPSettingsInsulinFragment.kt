/*
 * Lets the user change a pen's insulin brand from two lists, long-acting and other, each filled
 * from InsulinBrand.ALL by the longActing flag of the brand's type. The section headers fold or
 * unfold their list. Choosing a brand writes its type, display names and label onto the pen found
 * by penSerialNumber, then goes back.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings.insulin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import unnamed.ClickDispatcher
import unnamed.DispatchingClickListener
import unnamed.NovoPenScanItem
import unnamed.ScanItemAdapter

/** Changes a pen's insulin, listed in two sections (long-acting and other) that fold and unfold. */
class IPSettingsInsulinFragment : PenFragment(R.layout.fragment_ip_settings_insulin) {
    /**
     * These are lateinit, so reading any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerViewLongActing: RecyclerView
    lateinit var arrowLongActing: ImageView
    lateinit var recyclerViewOther: RecyclerView
    lateinit var arrowOther: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_insulin_type, findNavController())
        recyclerViewLongActing = section(view, R.id.recycler_long_acting, true)
        recyclerViewOther = section(view, R.id.recycler_other, false)
        arrowLongActing = view.requireViewById(R.id.arrow_long_acting)
        arrowOther = view.requireViewById(R.id.arrow_other)
        view.requireViewById<View>(R.id.header_long_acting).setOnClickListener(ClickDispatcher(10, this))
        view.requireViewById<View>(R.id.header_other).setOnClickListener(DispatchingClickListener(9, this))
    }

    private fun section(view: View, id: Int, longActing: Boolean): RecyclerView = view.requireViewById<RecyclerView>(id).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = ScanItemAdapter { item, _ -> choose(item.value as InsulinBrand) }.also { adapter ->
            adapter.submitList(InsulinBrand.ALL.filter { InsulinType.valueOf(it.type).longActing == longActing }.map {
                NovoPenScanItem(it.label, InsulinType.valueOf(it.type).getDisplayName(context), it)
            })
        }
    }

    private fun choose(brand: InsulinBrand) {
        App.penRepository?.updatePen(arguments?.getString("penSerialNumber")) {
            it.insulinType = brand.type
            it.brandName = brand.name
            // The display name is resolved with the current context, so it is stored in the
            // language in use at that moment.
            it.insulinTypeName = InsulinType.valueOf(brand.type).getDisplayName(context)
            it.insulinBrandName = brand.label
        }
        findNavController().popBackStack()
    }

    companion object {
        @JvmStatic
        fun toggleExpanded(fragment: IPSettingsInsulinFragment, recyclerView: RecyclerView, arrow: ImageView) =
            toggleSection(fragment, recyclerView, arrow)

        @JvmStatic
        fun toggleSection(fragment: IPSettingsInsulinFragment, recyclerView: RecyclerView, arrow: ImageView) {
            // Only VISIBLE counts as expanded. A GONE or INVISIBLE list becomes VISIBLE and its
            // arrow turns to 180 degrees, while a visible one becomes GONE and its arrow returns
            // to 0.
            val expanded = recyclerView.visibility == View.VISIBLE
            recyclerView.visibility = if (expanded) View.GONE else View.VISIBLE
            arrow.rotation = if (expanded) 0f else 180f
        }
    }
}
