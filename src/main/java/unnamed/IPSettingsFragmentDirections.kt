/*
 * Navigation action from the insulin-pen settings screen to the insulin type selection screen. The
 * constructor takes the chosen brand, type, pen and serial number. The arguments getter packs
 * these, plus penScanResults, into a Bundle under fixed keys that the destination reads back.
 * Equality, hashing and toString all cover the same five fields, so two actions built from equal
 * values are interchangeable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import java.io.Serializable

class IPSettingsFragmentDirections private constructor() {
    class ActionIPSettingsFragmentToIPTypeSelectionFragment(
        val penInsulinBrand: InsulinBrand?,
        val penInsulinType: InsulinType?,
        val selectedPen: PenInfo?,
        val penSerialNumber: String?
    ) : NavDirections {

        /**
         * Declared in the body rather than in the constructor, so callers cannot supply it. It
         * still goes into the bundle, equality and hashing.
         */
        val penScanResults: PenScanResults? = null

        /**
         * Evaluated on each read; it is the generated id of this navigation action.
         */
        override val actionId: Int
            get() = R.id.action_IPSettingsFragment_to_IPTypeSelectionFragment

        /**
         * Each object field is written as Parcelable when its class implements Parcelable, and
         * otherwise as Serializable; enums take the second branch because every Kotlin enum is
         * Serializable. The test is on the declared class, so a given type always takes the same
         * branch. A null field is stored as a null entry under its key.
         */
        override val arguments: Bundle
            get() {
                @Suppress("UNCHECKED_CAST")
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PenScanResults::class.java)) {
                    result.putParcelable("penScanResults", this.penScanResults as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PenScanResults::class.java)) {
                    result.putSerializable("penScanResults", this.penScanResults as Serializable?)
                } else {
                    // Thrown on every read of arguments when a type supports neither interface, so
                    // the whole bundle is lost rather than just this key.
                    throw UnsupportedOperationException(
                        PenScanResults::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(PenInfo::class.java)) {
                    result.putParcelable("selectedPen", this.selectedPen as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PenInfo::class.java)) {
                    result.putSerializable("selectedPen", this.selectedPen as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        PenInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(InsulinType::class.java)) {
                    result.putParcelable("penInsulinType", this.penInsulinType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InsulinType::class.java)) {
                    result.putSerializable("penInsulinType", this.penInsulinType as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        InsulinType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(InsulinBrand::class.java)) {
                    result.putParcelable("penInsulinBrand", this.penInsulinBrand as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InsulinBrand::class.java)) {
                    result.putSerializable("penInsulinBrand", this.penInsulinBrand as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        InsulinBrand::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Strings are written directly; a null serial number is stored as a null entry.
                result.putString("penSerialNumber", this.penSerialNumber)
                return result
            }

        override fun toString(): String {
            return "ActionIPSettingsFragmentToIPTypeSelectionFragment(penScanResults=$penScanResults, selectedPen=$selectedPen, penInsulinType=$penInsulinType, penInsulinBrand=$penInsulinBrand, penSerialNumber=$penSerialNumber)"
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier fold in the same field order as equals. A null field adds 0,
            // so an action with every field null hashes to 0.
            var result = penScanResults?.hashCode() ?: 0
            result = 31 * result + (selectedPen?.hashCode() ?: 0)
            result = 31 * result + (penInsulinType?.hashCode() ?: 0)
            result = 31 * result + (penInsulinBrand?.hashCode() ?: 0)
            result = 31 * result + (penSerialNumber?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionIPSettingsFragmentToIPTypeSelectionFragment) return false

            // Fields are compared with ==, so each type's own equals decides.
            if (penScanResults != other.penScanResults) return false
            if (selectedPen != other.selectedPen) return false
            if (penInsulinType != other.penInsulinType) return false
            if (penInsulinBrand != other.penInsulinBrand) return false
            if (penSerialNumber != other.penSerialNumber) return false

            return true
        }
    }

    companion object
}
