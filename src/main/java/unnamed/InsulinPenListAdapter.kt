/*
 * Shows PenData entries in a RecyclerView list, and InsulinPenDiffCallback decides which rows
 * changed when a new list is submitted. The adapter's settings, info and last-scan callbacks are
 * handed to each view holder when it is created. At bind time the row's data binding gets the
 * serial number, name, colour and insulin type text, and then the last-scan callback writes its
 * own text. Taps on the row, the settings button and the info text or icon go to the matching
 * callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.penabstractionservice.nfc.results.PenData

class InsulinPenListAdapter(
    private val onProcessLastScanText: (PenData, ListItemInsulinPenBinding) -> Unit,
    private val onClickSettings: (PenData, View) -> Unit,
    private val onClickInfo: (PenData, View) -> Unit,
    private val onClickMenu: (PenData, Int) -> Unit
) :
    ListAdapter<PenData, RecyclerView.ViewHolder>(InsulinPenDiffCallback()) {

    class InsulinPenViewHolder(
        val binding: ListItemInsulinPenBinding,
        val onClickSettings: (PenData, View) -> Unit,
        val onClickInfo: (PenData, View) -> Unit,
        val lastScanProcessor: (PenData, ListItemInsulinPenBinding) -> Unit

    ) : RecyclerView.ViewHolder(binding.root) {

        companion object{
            /**
             * Inflates the row layout without attaching it, since RecyclerView attaches the view
             * itself.
             */
            fun from(
                parent: ViewGroup,
                onClickSettings: (PenData, View) -> Unit,
                onClickInfo: (PenData, View) -> Unit,
                processLastScanText: (PenData, ListItemInsulinPenBinding) -> Unit
            ): InsulinPenViewHolder {
                val binding = ListItemInsulinPenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return InsulinPenViewHolder(binding, onClickSettings, onClickInfo, processLastScanText)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InsulinPenViewHolder.from(
            parent,
            onClickSettings,
            onClickInfo,
            onProcessLastScanText
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as InsulinPenViewHolder
        val item = getItem(position)
        // The position is captured at bind time, so it can be stale if rows move without a rebind.
        holder.binding.root.setOnClickListener { onClickMenu.invoke(item, position) }
        holder.binding.setSerialNumber(item.serialNumber)
        holder.binding.setPenName(item.penName)
        holder.binding.setColor(
            penColor(
                item,
                holder.binding.root.context
            )
        )
        holder.binding.setInsulinType(
            insulinTypeText(
                item,
                holder.binding.root.context,
                item.insulinType,
                item.brandName
            ) ?: ""
        )

        // The placeholder is set first, so a recycled row never keeps another pen's last-scan text
        // if the processor writes nothing.
        holder.binding.setLastScan("--")
        holder.lastScanProcessor.invoke(item, holder.binding)
        holder.binding.settingsButton.setOnClickListener { holder.onClickSettings.invoke(item, it) }
        holder.binding.infoText.setOnClickListener { holder.onClickInfo.invoke(item, it) }
        holder.binding.infoIcon.setOnClickListener { holder.onClickInfo.invoke(item, it) }

        // Applies the binding values now rather than on the next frame, so the row is measured
        // with its new content.
        holder.binding.executePendingBindings()
    }
}
