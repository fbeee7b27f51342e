/*
 * Edits a pen's name, prefilled from the penName argument. Saving trims the text, stores it on the
 * pen found by penSerialNumber and goes back.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment

/** Renames a pen; the new name is stored on the pen. */
class IPSettingsNameFragment : PenFragment(R.layout.fragment_ip_settings_name) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_pen_name, findNavController())
        val edit = view.requireViewById<EditText>(R.id.pen_name_edit)
        edit.setText(arguments?.getString("penName"))
        view.requireViewById<Button>(R.id.save_button).setOnClickListener {
            val name = edit.text.toString().trim()
            // A name that is blank after trimming, such as "   ", is not stored, but the screen
            // still closes. " Pen A " is stored as "Pen A".
            if (name.isNotEmpty()) App.penRepository?.updatePen(arguments?.getString("penSerialNumber")) { it.penName = name }
            findNavController().popBackStack()
        }
    }
}
