/*
 * A zero-argument function object whose integer selects which value to build from its owner. Each
 * case casts the owner to the type it expects, so a mismatched pair throws when invoked. Values
 * outside 0 to 6 fall to the last case, which resets a status dialog and returns Unit.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment
import com.torvodor.app.ui.insulinpens.scanresult.IPScanResultFragment
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountInfoFragment

class SwitchSupplier(val switchingOn: Int, val owner: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (switchingOn) {
            0 -> {
                val c = (owner as PenInfoHolder)
                // Flattens every pen's serial numbers and drops repeats, keeping first-seen order;
                // e.g. [A, B] and [B, C] give [A, B, C].
                return c.penInfos.flatMap { it.serialNumbers }.distinct()
            }

            1 -> {
                val c = (owner as AgreementBottomSheetWebViewFragment)
                // The cast throws if main_content holds no NavHostFragment.
                return c.requireActivity().supportFragmentManager
                    .findFragmentById(R.id.main_content) as NavHostFragment
            }

            2 -> {
                val c = (owner as IPAgreementFragment)
                return AgreementPresenter(c.context)
            }

            3 -> {
                val c = (owner as ProviderHost)
                // Null when the owner has no provider.
                return c.getProvider()?.provide()
            }

            4 -> {
                val c = (owner as IPScanResultFragment)
                return ScanResultFactory(c.context)
            }

            5 -> {
                val c =
                    (owner as IPSelectionFragment)
                return SelectionFactory(c.context)
            }

            6 -> {
                val c =
                    (owner as DeleteAccountInfoFragment)
                // Returns the fragment-scoped instance, creating it through the factory only on
                // the first request.
                return ViewModelProvider(
                    c,
                    DeleteAccountFactory(c)
                )[DeleteAccountViewModel::class.java]
            }

            else -> {
                val c =
                    (owner as StatusDialogController)
                AppLogger.info("Just bail out of the dialog")
                c.dialogShown = false
                c.updateStatus()
                return Unit
            }
        }
    }

}
