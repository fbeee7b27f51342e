/*
 * An RxJava consumer that switches a view between VISIBLE and a hidden state the caller chooses,
 * such as INVISIBLE (4), which keeps the view's layout space, or GONE, which frees it.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

/** Shows the view while the value is true; otherwise gives it the hidden visibility (8 is GONE). */
public final class VisibilityConsumer<T> implements Consumer<Boolean> {
    public final int hiddenVisibility;
    public final View view;

    public VisibilityConsumer(int hiddenVisibility, View view) {
        this.hiddenVisibility = hiddenVisibility;
        this.view = view;
    }

    @Override
    public void accept(Boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : hiddenVisibility);
    }
}
