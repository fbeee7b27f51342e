/*
 * Carries three entry sources as one value; the fields are final and set once in the constructor,
 * and nothing here merges, orders or checks them.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;

/** The three sources of entries, merged in this order. */
public final class EntrySources {
    public final ObservableSource<?> primary;
    public final ObservableSource<?> secondary;
    public final ObservableSource<?> sorted;

    public EntrySources(ObservableSource<?> primary, ObservableSource<?> secondary, ObservableSource<?> sorted) {
        this.primary = primary;
        this.secondary = secondary;
        this.sorted = sorted;
    }
}
