/*
 * Navigation actions of the pen-adding steps. Each class names one action id and packs the values
 * for the next screen into a Bundle, which a NavController reads when the action is passed to
 * navigate.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/** From the insulin type to the brand of the pen being added. */
class InsulinTypeSelectionDirections private constructor() {
    class NextAction(
        penScanResults: PenScanResults?,
        penInsulinBrand: InsulinBrand?,
        penInsulinType: InsulinType?,
        selectedPen: PenInfo?,
        penName: String?
    ) : NavDirections {
        override val actionId = R.id.action_IPInsulinTypeSelectionFragment_to_IPInsulinBrandSelectionFragment
        /**
         * Every key is put even when its value is null, so the next screen still finds the key,
         * holding null. The destination reads these values by exactly these keys.
         */
        override val arguments = bundleOf(
            "penScanResults" to penScanResults, "penInsulinBrand" to penInsulinBrand, "penInsulinType" to penInsulinType,
            "selectedPen" to selectedPen, "penName" to penName
        )
    }
}

/** From the colour to the agreement of the pen being added. */
class IPColorSelectionDirections private constructor() {
    class ActionNext(penScanResults: PenScanResults?, selectedPen: PenInfo?) : NavDirections {
        override val actionId = R.id.action_IPColorSelectionFragment_to_IPAgreementFragment
        override val arguments = bundleOf("penScanResults" to penScanResults, "selectedPen" to selectedPen)
    }
}
