// Stand-in for the AndroidX list adapter: holds the submitted list and tells the list what its diff callback finds changed.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private List<T> items = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Replaces the list. When every position still holds the same item only the positions whose
     * contents changed are rebound; any other change rebinds the whole list.
     */
    public void submitList(List<T> list) {
        List<T> old = items;
        items = list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
        if (old.size() != items.size()) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!diffCallback.areItemsTheSame(old.get(i), items.get(i))) {
                notifyDataSetChanged();
                return;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (!diffCallback.areContentsTheSame(old.get(i), items.get(i))) {
                notifyItemChanged(i);
            }
        }
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
