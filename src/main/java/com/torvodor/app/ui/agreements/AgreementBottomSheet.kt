/*
 * Shows the terms bottom sheet, with a TermsViewModel built lazily from the hosting
 * AgreementBottomSheetActivity's agreement type and update flag. Accept goes to the view model.
 * The arrow looks up the full agreement, navigates to the web view and then dismisses the sheet.
 */
package com.torvodor.app.ui.agreements

import android.view.View
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.core.App
import unnamed.AgreementBottomSheetDirections
import unnamed.DataBindingBottomSheet
import unnamed.TermsBottomSheetBinding
import unnamed.TermsViewModel

/** The terms bottom sheet of the agreement that its activity shows: accept, reject or read it. */
class AgreementBottomSheet : DataBindingBottomSheet<TermsBottomSheetBinding, TermsViewModel>() {
    private var viewModel: TermsViewModel? = null

    override fun getLayoutId(): Int = R.layout.terms_bottom_sheet

    override fun getViewModel(): TermsViewModel? {
        if (viewModel == null) {
            // The cast throws ClassCastException if the sheet is hosted by any other activity.
            val activity = requireActivity() as AgreementBottomSheetActivity
            // Created once, then reused on later calls.
            viewModel = TermsViewModel(activity, activity.agreementType, activity.isUpdate)
        }
        return viewModel
    }

    override fun setupViews() {
        val binding = getDataBinding()
        binding.acceptButton.setOnClickListener { viewModel?.accept() }
        binding.root.findViewById<View>(R.id.item_button_bottomSheet_view_arrow)!!.setOnClickListener {
            // The !! needs getViewModel to have run before the click, and the lookup uses the type
            // the view model was built with.
            val agreement = App.agreementRepository.getAgreement(viewModel!!.type)
            findNavController().navigate(
                AgreementBottomSheetDirections.ActionAgreementBottomSheetToAgreementBottomSheetWebView(agreement, false)
            )
            // Dismissed after navigating, so the web view takes the sheet's place.
            dismiss()
        }
    }
}
