package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.bindPenList
import unnamed.ActionDispatcher
import unnamed.NovoPenScanItem

/** Changes a pen's colour; the colour is stored on the pen, then the settings show again. */
class IPSettingsColorFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_color, findNavController())
        val items = PenColor.values().map { NovoPenScanItem(getString(it.nameRes), null, it) }
        bindPenList(view, getString(R.string.novo_insulinPenSettings_color), items) { item ->
            val color = item.value as PenColor
            val repository = App.penRepository
            val pen = repository?.findPen(arguments?.getString("penSerialNumber"))
            if (pen != null) {
                pen.color = color.colorCode
                pen.penColorName = getString(color.nameRes)
                repository.storePen(pen)
            }
            ActionDispatcher(5, this).invoke(null)
        }
    }
}
