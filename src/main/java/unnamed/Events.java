/*
 * Listener turns every LiveData change into a showPasswordError call, so implementers supply only
 * that one method.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** Observers of a screen's view model values. */
public final class Events {
    private Events() {}

    public interface Listener extends Observer<Object> {
        void showPasswordError(Object invalid);

        @Override
        default void onChanged(Object value) {
            showPasswordError(value);
        }
    }
}
