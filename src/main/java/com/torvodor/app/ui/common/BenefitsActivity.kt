/*
 * Builds a feature-benefits screen from pieces that each subclass supplies: the layout, the items,
 * an optional footer, the adapter binding and the button setup. onCreate wires them in a fixed
 * order.
 */
package com.torvodor.app.ui.common

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.freestylelibre.app.cl.R
import unnamed.BenefitItem
import unnamed.BenefitsAdapter
import unnamed.DrawerActivity

/** A drawer screen that lists what a feature offers, with a button to start it and a close button. */
abstract class BenefitsActivity : DrawerActivity() {
    abstract var listView: ListView?
    abstract var button: Button?

    abstract fun additionalView(): View?

    abstract fun bindAdapter(adapter: BenefitsAdapter)

    abstract fun dismissCallback(): () -> Unit

    abstract fun benefitList(): List<BenefitItem>

    abstract fun setupButton()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        listView = findViewById(R.id.benefits_list)
        button = findViewById(R.id.benefits_button)
        // The footer is added before the adapter is bound, because ListView on older platforms
        // rejects footers added afterwards.
        additionalView()?.let { listView?.addFooterView(it) }
        bindAdapter(BenefitsAdapter(this, benefitList()))
        setupButton()
        // dismissCallback is asked for a fresh function on each click, and that function is then
        // invoked.
        requireViewById<View>(R.id.benefits_close).setOnClickListener { dismissCallback()() }
    }
}
