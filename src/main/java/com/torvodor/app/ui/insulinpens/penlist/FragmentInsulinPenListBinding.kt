/*
 * Looks up the pen list screen's add button and RecyclerView once, at construction.
 * requireViewById throws if root lacks either id.
 */
package com.torvodor.app.ui.insulinpens.penlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.cl.R

/** The views of the insulin pens list screen. */
class FragmentInsulinPenListBinding(val root: View) {
    val addPenButton: TextView = root.requireViewById(R.id.add_pen_button)
    val penList: RecyclerView = root.requireViewById(R.id.pen_list)
}
