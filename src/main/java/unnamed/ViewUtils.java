package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/** Helpers for views and dialogs. */
public final class ViewUtils {

    /** Ends a stream when the view is taken off its window. */
    public static <T> ObservableTransformer<T, T> bindToView(View view) {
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
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
            view.addOnAttachStateChangeListener(listener);
        }));
    }

    /** Dismisses the dialog when it is showing; name is for the log. */
    public static void dismissDialog(Dialog dialog, String name) {
        if (dialog != null && dialog.isShowing()) {
            AppLogger.debug("Dismissing %s", name);
            dialog.dismiss();
        }
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
