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

    /** While every position keeps the same item only changed contents are rebound, else the whole list. */
    public void submitList(List<T> list) {
        // The list updates at once, not after ListAdapter's background diff. A null list, which
        // ListAdapter treats as empty, throws here.
        List<T> old = items;
        items = new ArrayList<>(list);
        boolean same = old.size() == items.size();
        for (int i = 0; same && i < items.size(); i++) {
            same = diffCallback.areItemsTheSame(old.get(i), items.get(i));
        }
        if (!same) {
            notifyDataSetChanged();
            return;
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
