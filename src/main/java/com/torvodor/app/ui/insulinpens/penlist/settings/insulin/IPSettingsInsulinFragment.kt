package com.torvodor.app.ui.insulinpens.penlist.settings.insulin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import unnamed.ClickDispatcher
import unnamed.DispatchingClickListener
import unnamed.NovoPenScanItem
import unnamed.ScanItemAdapter

/**
 * Changes a pen's insulin: long-acting insulins and the others in two sections that fold and
 * unfold. The choice is stored on the pen.
 */
class IPSettingsInsulinFragment : Fragment() {
    lateinit var recyclerViewLongActing: RecyclerView
    lateinit var arrowLongActing: ImageView
    lateinit var recyclerViewOther: RecyclerView
    lateinit var arrowOther: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_settings_insulin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_insulin_type, findNavController())
        recyclerViewLongActing = section(view, R.id.recycler_long_acting, true)
        recyclerViewOther = section(view, R.id.recycler_other, false)
        arrowLongActing = view.requireViewById<ImageView>(R.id.arrow_long_acting)
        arrowOther = view.requireViewById<ImageView>(R.id.arrow_other)
        view.requireViewById<View>(R.id.header_long_acting).setOnClickListener(ClickDispatcher(10, this))
        view.requireViewById<View>(R.id.header_other).setOnClickListener(DispatchingClickListener(9, this))
    }

    private fun section(view: View, id: Int, longActing: Boolean): RecyclerView {
        val adapter = ScanItemAdapter { item, _ -> choose(item.value as InsulinBrand) }
        adapter.submitList(InsulinBrand.ALL.filter { InsulinType.valueOf(it.type).longActing == longActing }.map {
            NovoPenScanItem(it.label, InsulinType.valueOf(it.type).getDisplayName(context), it)
        })
        return view.requireViewById<RecyclerView>(id).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    private fun choose(brand: InsulinBrand) {
        val repository = App.penRepository
        val pen = repository?.findPen(arguments?.getString("penSerialNumber"))
        if (pen != null) {
            pen.insulinType = brand.type
            pen.brandName = brand.name
            pen.insulinTypeName = InsulinType.valueOf(brand.type).getDisplayName(context)
            pen.insulinBrandName = brand.label
            repository.storePen(pen)
        }
        findNavController().popBackStack()
    }

    companion object {
        @JvmStatic
        fun toggleExpanded(fragment: IPSettingsInsulinFragment, recyclerView: RecyclerView, arrow: ImageView) =
            toggleSection(fragment, recyclerView, arrow)

        /** Folds an unfolded section and unfolds a folded one; the arrow points the way it goes. */
        @JvmStatic
        fun toggleSection(fragment: IPSettingsInsulinFragment, recyclerView: RecyclerView, arrow: ImageView) {
            val expanded = recyclerView.visibility == View.VISIBLE
            recyclerView.visibility = if (expanded) View.GONE else View.VISIBLE
            arrow.rotation = if (expanded) 0f else 180f
        }
    }
}
