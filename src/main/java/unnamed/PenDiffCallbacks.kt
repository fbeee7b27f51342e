/*
 * DiffUtil callbacks that decide row identity and change for the pen screens' lists.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.freestylelibre.penabstractionservice.nfc.results.PenData

/** Rows of the pen screens' lists are the same row when their texts match. */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<NovoPenScanItem>() {
    /**
     * value is ignored, so rows with equal texts but different choices count as the same row. They
     * then count as changed, because data class equality includes value.
     */
    override fun areItemsTheSame(oldItem: NovoPenScanItem, newItem: NovoPenScanItem) =
        oldItem.title == newItem.title && oldItem.detail == newItem.detail
    override fun areContentsTheSame(oldItem: NovoPenScanItem, newItem: NovoPenScanItem) = oldItem == newItem
}

/** A pen is the same row when its serial number matches; what a row shows decides if it changed. */
class InsulinPenDiffCallback : DiffUtil.ItemCallback<PenData>() {
    /**
     * Pens whose serial numbers are both null match each other.
     */
    override fun areItemsTheSame(oldItem: PenData, newItem: PenData) = oldItem.serialNumber == newItem.serialNumber
    /**
     * Fields not listed here can differ without triggering a rebind.
     */
    override fun areContentsTheSame(oldItem: PenData, newItem: PenData) =
        oldItem.penName == newItem.penName && oldItem.color == newItem.color && oldItem.insulinType == newItem.insulinType &&
            oldItem.brandName == newItem.brandName && oldItem.lastScan == newItem.lastScan
}
