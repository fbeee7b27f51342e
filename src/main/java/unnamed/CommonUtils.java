/*
 * Static helpers for parsing typed numbers, ending subscriptions and passing errors on.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Small helpers for numbers, subscriptions and failures. */
public final class CommonUtils {

    /** The number in text (separator dot, comma or U+066B); null when there is none. */
    public static Double parseDouble(String text) {
        if (text == null) return null;
        try {
            // Trims the text and turns commas and U+066B into dots, so " 3,5 " gives 3.5.
            // "1,234.5" becomes "1.234.5", which gives null.
            return Double.valueOf(text.trim().replace(',', '.').replace('\u066B', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void dispose(Disposable subscription) {
        // Skips null and already disposed subscriptions, so calling it again does nothing.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /** Disposes the subscription that the named step of its stream left pending. */
    public static void release(Disposable subscription, String step) {
        AppLogger.debug("releasing subscription at %s", step);
        dispose(subscription);
    }

    public static int getColor(android.content.Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static void onError(Throwable error) {
        // Passes the error to RxJava's global handler instead of throwing it here.
        RxJavaPlugins.onError(error);
    }
}
