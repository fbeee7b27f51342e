package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/** From the insulin type to the brand of the pen being added. */
class InsulinTypeSelectionDirections private constructor() {
    class NextAction(
        val penScanResults: PenScanResults?,
        val penInsulinBrand: InsulinBrand?,
        val penInsulinType: InsulinType?,
        val selectedPen: PenInfo?,
        val penName: String?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_IPInsulinTypeSelectionFragment_to_IPInsulinBrandSelectionFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putSerializable("penScanResults", penScanResults)
                putSerializable("penInsulinBrand", penInsulinBrand)
                putParcelable("penInsulinType", penInsulinType)
                putSerializable("selectedPen", selectedPen)
                putString("penName", penName)
            }
    }
}

/** From the colour to the agreement of the pen being added. */
class IPColorSelectionDirections private constructor() {
    class ActionNext(val penScanResults: PenScanResults?, val selectedPen: PenInfo?) : NavDirections {
        override val actionId: Int
            get() = R.id.action_IPColorSelectionFragment_to_IPAgreementFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putSerializable("penScanResults", penScanResults)
                putSerializable("selectedPen", selectedPen)
            }
    }
}
