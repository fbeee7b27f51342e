package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity

/** Renames a pen; the new name is stored on the pen. */
class IPSettingsNameFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_settings_name, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InsulinPenListActivity)?.setupToolbar(true, R.string.novo_insulinPenSettings_pen_name, findNavController())
        val edit = view.requireViewById<EditText>(R.id.pen_name_edit)
        edit.setText(arguments?.getString("penName"))
        view.requireViewById<Button>(R.id.save_button).setOnClickListener {
            val name = edit.text.toString().trim()
            val repository = App.penRepository
            val pen = repository?.findPen(arguments?.getString("penSerialNumber"))
            if (name.isNotEmpty() && pen != null) {
                pen.penName = name
                repository.storePen(pen)
            }
            findNavController().popBackStack()
        }
    }
}
