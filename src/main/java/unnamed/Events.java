package unnamed;

import androidx.lifecycle.Observer;

/** Observers of a screen's view model values. */
public final class Events {
    private Events() {}

    /** Follows whether the entered password was refused, and shows or clears its error. */
    public interface Listener extends Observer<Object> {
        void showPasswordError(Object invalid);

        @Override
        default void onChanged(Object value) {
            showPasswordError(value);
        }
    }
}
