/*
 * Shows the agreement passed as the agreementModel argument in a WebView, loading its type's text
 * resource as HTML. Back resets the navigation host to the bottom sheet graph, and close runs a
 * MultiActionCallback.
 */
package com.torvodor.app.ui.agreements.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.freestylelibre.app.cl.R
import com.torvodor.app.agreements.models.AgreementModel
import unnamed.MultiActionCallback
import unnamed.SwitchSupplier

/** The text of the agreement handed in its arguments; back shows the sheet again, close ends the screen. */
class AgreementBottomSheetWebViewFragment : Fragment() {
    /**
     * Resolved on first use, so the lookup only happens once back is pressed.
     */
    private val navHostFragment by lazy { SwitchSupplier(1, this).invoke() as NavHostFragment }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_agreement_web_view, container, false)
        val agreement = arguments?.getSerializable("agreementModel") as AgreementModel?
        if (agreement != null) {
            // Without the argument the web view stays empty.
            view.findViewById<WebView>(R.id.webView)!!.loadData(getString(agreement.type.textRes), "text/html", "utf-8")
        }
        // Setting the graph again restarts the host at that graph's start destination, which drops
        // the web view.
        view.findViewById<View>(R.id.back)!!.setOnClickListener { navHostFragment.navController.setGraph(R.xml.agreement_bottom_sheet) }
        view.findViewById<View>(R.id.close)!!.setOnClickListener { MultiActionCallback(1, this).invoke(null, null) }
        return view
    }
}
