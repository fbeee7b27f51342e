/*
 * Final agreement step of the add-pen flow. The accept button's click goes through
 * ClickDispatcher, and submitAgreement does the work. On acceptance it calls the presenter, stores
 * the chosen colour on the scanned pen and returns to the pen list. In every case it then closes
 * the hosting activity.
 */
package com.torvodor.app.ui.insulinpens.agreements

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import unnamed.AgreementPresenter
import unnamed.ClickDispatcher
import unnamed.SwitchSupplier

/** The last step of adding a pen: accepting the pen agreement activates the pen with its colour. */
class IPAgreementFragment : PenFragment(R.layout.fragment_ip_agreement) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Button>(R.id.accept_button).setOnClickListener(ClickDispatcher(9, this))
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun submitAgreement(fragment: IPAgreementFragment, accepted: Boolean) {
            val activity = fragment.requireActivity()
            if (accepted) {
                (SwitchSupplier(2, fragment).invoke() as AgreementPresenter).accept()
                val results = fragment.arguments?.getSerializable("penScanResults") as PenScanResults?
                val color = (fragment.arguments?.getSerializable("selectedPen") as PenInfo?)?.color
                // The colour is stored only when selectedPen carried one. The pen is found by the
                // serial number from the scan results, which is null when those results are
                // missing.
                if (color != null) App.penRepository?.updatePen(results?.penData?.serialNumber) {
                    it.color = color.colorCode
                    it.penColorName = activity.getString(color.nameRes)
                }
                // CLEAR_TOP with SINGLE_TOP brings back an existing pen list instance and removes
                // the activities above it, instead of stacking a new list.
                activity.startActivity(
                    Intent(activity, InsulinPenListActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
            // Runs whether or not the agreement was accepted, so declining just closes the flow.
            activity.finish()
        }
    }
}
