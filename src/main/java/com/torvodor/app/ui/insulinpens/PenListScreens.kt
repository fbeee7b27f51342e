/*
 * Holds shared pieces for the pen screens. PenFragment inflates a fixed layout, and bindPenList
 * fills the title and the RecyclerView of a list layout using a ScanItemAdapter.
 */
package com.torvodor.app.ui.insulinpens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.cl.R
import unnamed.NovoPenScanItem
import unnamed.ScanItemAdapter

/** A pen screen that shows the layout layoutId. */
open class PenFragment(private val layoutId: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)
}

/** Fills a pen screen built on fragment_ip_list: its title and its rows, a tap on a row calling onClick. */
fun bindPenList(view: View, title: String, items: List<NovoPenScanItem>, onClick: (NovoPenScanItem) -> Unit) {
    view.requireViewById<TextView>(R.id.ip_list_title).text = title
    // Each call installs a fresh layout manager and adapter, so binding the same view again
    // replaces the rows rather than adding to them.
    view.requireViewById<RecyclerView>(R.id.ip_list).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = ScanItemAdapter { item, _ -> onClick(item) }.also { it.submitList(items) }
    }
}
