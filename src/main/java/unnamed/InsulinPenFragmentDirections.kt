/*
 * Builds the navigation action from the insulin pen selection screen to the scan screen. It packs
 * the chosen pen and the insulin types into the argument Bundle that the Navigation component
 * hands to the destination. Equality and hashing compare the array by content, so two actions
 * holding equal arrays match.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.freestylelibre.app.cl.R
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import java.io.Serializable

class InsulinPenFragmentDirections {
    companion object {

    }

    data class ActionToInsulinPenScan(
        val selectedPen: PenInfo?,
        val insulinTypes: Array<InsulinType>?
    ) : NavDirections {
        override val actionId = R.id.action_insulinPenSelectionFragment_to_insulinPenScanFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // PenInfo's class is fixed, so the same branch runs on every call; if PenInfo
                // implemented neither interface, the getter would throw instead of returning a
                // Bundle.
                if (Parcelable::class.java.isAssignableFrom(PenInfo::class.java)) {
                    result.putParcelable("selectedPen", this.selectedPen as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PenInfo::class.java)) {
                    result.putSerializable("selectedPen", this.selectedPen as Serializable?)
                } else {
                    throw UnsupportedOperationException(PenInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putParcelableArray("insulinTypes", this.insulinTypes)
                return result
            }

        override fun toString() = "ActionInsulinPenSelectionFragmentToInsulinPenScanFragment(selectedPen=$selectedPen, insulinTypes=${insulinTypes.contentToString()})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToInsulinPenScan) return false

            if (selectedPen != other.selectedPen) return false
            // Arrays compare by reference with ==, so contentEquals is used here; two null arrays
            // count as equal.
            if (!insulinTypes.contentEquals(other.insulinTypes)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = selectedPen?.hashCode() ?: 0
            result = 31 * result + insulinTypes.contentHashCode()
            return result
        }

    }
}
