/*
 * Shows NovoPenScanItem entries in a RecyclerView, binding each item to its row layout and
 * reporting row taps with the item and its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ScanItemAdapter(
    private val onItemClick: (NovoPenScanItem, Int) -> Unit
) : ListAdapter<NovoPenScanItem, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {

    class ScanItemViewHolder(val binding: ListItemNovopenBottomsheetScanBinding) :
        RecyclerView.ViewHolder(binding.root){

        companion object {
            fun from(parent: ViewGroup) = ScanItemViewHolder(
                ListItemNovopenBottomsheetScanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ScanItemViewHolder.from(parent)
    }

    /**
     * The click listener is replaced on every bind and captures this item and position, so the
     * position can be stale if rows shift without a rebind. executePendingBindings applies the
     * item at once.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ScanItemViewHolder
        val item = getItem(position)

        holder.binding.root.setOnClickListener{
            onItemClick.invoke(item, position)
        }

        holder.binding.setItem(item)

        holder.binding.executePendingBindings()
    }

}
