package com.torvodor.app.ui.insulinpens.agreements

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import unnamed.AgreementPresenter
import unnamed.ClickDispatcher
import unnamed.SwitchSupplier

/** The last step of adding a pen: accepting the pen agreement activates the pen with its colour. */
class IPAgreementFragment : Fragment() {
    private val presenter by lazy { SwitchSupplier(2, this).invoke() as AgreementPresenter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_agreement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Button>(R.id.accept_button).setOnClickListener(ClickDispatcher(9, this))
    }

    companion object {
        /** On acceptance the pen gets its colour and is activated; the pen list then shows. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun submitAgreement(fragment: IPAgreementFragment, accepted: Boolean) {
            val activity = fragment.requireActivity()
            if (accepted) {
                fragment.presenter.accept()
                val results = fragment.arguments?.getSerializable("penScanResults") as PenScanResults?
                val color = (fragment.arguments?.getSerializable("selectedPen") as PenInfo?)?.color
                val repository = App.penRepository
                val pen = repository?.findPen(results?.penData?.serialNumber)
                if (pen != null && color != null) {
                    pen.color = color.colorCode
                    pen.penColorName = activity.getString(color.nameRes)
                    repository.storePen(pen)
                }
                activity.startActivity(
                    Intent(activity, InsulinPenListActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
            activity.finish()
        }
    }
}
