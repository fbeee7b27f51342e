// Stand-in for the AndroidX list diff helper: the item comparison that ListAdapter asks.
package androidx.recyclerview.widget;

public final class DiffUtil {
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
