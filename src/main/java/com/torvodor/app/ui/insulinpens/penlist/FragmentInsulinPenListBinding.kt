package com.torvodor.app.ui.insulinpens.penlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.cl.R

/** The views of the insulin pens list screen. */
class FragmentInsulinPenListBinding(val root: View) {
    val addPenButton: TextView = root.requireViewById<TextView>(R.id.add_pen_button)
    val penList: RecyclerView = root.requireViewById<RecyclerView>(R.id.pen_list)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentInsulinPenListBinding(inflater.inflate(R.layout.fragment_insulin_pen_list, parent, attachToParent))
    }
}
