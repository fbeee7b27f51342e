/*
 * Navigation action from the agreement bottom sheet to its web-view screen, carrying an optional
 * agreement model and a legal-notices flag. The arguments bundle is built fresh on each read.
 * Equality and hashing cover both fields, so two actions with the same values compare equal.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.freestylelibre.app.cl.R
import com.torvodor.app.agreements.models.AgreementModel
import java.io.Serializable

class AgreementBottomSheetDirections private constructor() {
    class ActionAgreementBottomSheetToAgreementBottomSheetWebView(
        val agreementModel: AgreementModel?,

        val isFromLegalNotices: Boolean
    ) : NavDirections {
        /**
         * No-argument form: no agreement model, and the flag is false.
         */
        constructor() : this(null, false)

        override val actionId: Int = R.id.action_agreementBottomSheet_to_agreementBottomSheetWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is picked by the declared class, not the value, so every call takes
                // the same path. If AgreementModel is neither Parcelable nor Serializable, the
                // bundle gets no agreementModel entry.
                if (Parcelable::class.java.isAssignableFrom(AgreementModel::class.java)) {
                    result.putParcelable("agreementModel", this.agreementModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AgreementModel::class.java)) {
                    result.putSerializable("agreementModel", this.agreementModel as Serializable?)
                }
                result.putBoolean("isFromLegalNotices", this.isFromLegalNotices)
                return result
            }

        override fun toString(): String {
            return "ActionAgreementBottomSheetToAgreementBottomSheetWebView(agreementModel=$agreementModel, isFromLegalNotices=$isFromLegalNotices)"
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for a null model; e.g. a null model with the flag
            // true hashes to 31*0+1 = 1.
            var result = agreementModel.hashCode()
            result = 31 * result + (if (isFromLegalNotices) 1 else 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionAgreementBottomSheetToAgreementBottomSheetWebView) return false

            if (agreementModel != other.agreementModel) return false
            if (isFromLegalNotices != other.isFromLegalNotices) return false

            return true
        }
    }

    companion object
}
