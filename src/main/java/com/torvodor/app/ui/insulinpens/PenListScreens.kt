package com.torvodor.app.ui.insulinpens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.cl.R
import unnamed.NovoPenScanItem
import unnamed.ScanItemAdapter

/** Fills a pen screen built on fragment_ip_list: its title and its rows, a tap on a row calling onClick. */
fun bindPenList(view: View, title: String, items: List<NovoPenScanItem>, onClick: (NovoPenScanItem) -> Unit): ScanItemAdapter {
    view.requireViewById<TextView>(R.id.ip_list_title).text = title
    val adapter = ScanItemAdapter { item, _ -> onClick(item) }
    view.requireViewById<RecyclerView>(R.id.ip_list).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
    adapter.submitList(items)
    return adapter
}
