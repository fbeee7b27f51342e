/*
 * Gathers view helpers: an Rx operator that ends a stream when a view leaves its window, a guarded
 * dialog dismissal, a colour lookup, and a spinner adapter that shows labels of its own.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/** Helpers for views and dialogs. */
public final class ViewUtils {

    /** Ends a stream when the view is taken off its window. */
    public static <T> ObservableTransformer<T, T> bindToView(View view) {
        // The stop signal emits on each detach, and takeUntil ends the upstream on the first one;
        // a view already detached at subscription keeps the stream running until it is attached
        // and detached again.
        return upstream -> upstream.takeUntil(Observable.create(emitter -> {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    emitter.onNext(v);
                }
            };
            // Disposing the signal, which takeUntil also does when it fires, runs this and removes
            // the listener, so no subscription's listener outlives it.
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
            view.addOnAttachStateChangeListener(listener);
        }));
    }

    public static void dismissDialog(Dialog dialog, String name) {
        // A null dialog, or one that is not showing, is skipped without logging.
        if (dialog != null && dialog.isShowing()) {
            AppLogger.debug("Dismissing %s", name);
            dialog.dismiss();
        }
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /** A spinner's list of an enum's values in declaration order, each shown by its label. */
    public abstract static class LabelAdapter<T> extends ArrayAdapter<T> {
        public LabelAdapter(Context context, T[] values) {
            super(context, android.R.layout.simple_spinner_item, values);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        public abstract CharSequence label(T value);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter fills the TextView with the item's toString text; label then
            // overwrites it, both for the closed spinner and for the drop-down rows.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(label(getItem(position)));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setText(label(getItem(position)));
            return view;
        }
    }
}
