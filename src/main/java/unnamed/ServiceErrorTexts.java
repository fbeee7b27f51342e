/*
 * Only the message sets SYS_UNEXPECTED apart; the title and action treat it like every other code
 * except NS_INVALID_VERSION.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;

/** The texts that tell the user of a service error: an update for an unsupported version, an unexpected error, else a retry. */
public final class ServiceErrorTexts {
    private ServiceErrorTexts() {}

    private static Context context() {
        // Strings come from the Context that the app component's appStatusProvider gives, so
        // App.appComponent must be set before any call.
        return App.appComponent.appStatusProvider.get();
    }

    public static String title(ServiceError.Code code) {
        return context().getString(code == ServiceError.Code.NS_INVALID_VERSION ? R.string.account_update_required : R.string.account_error);
    }

    public static String message(ServiceError.Code code, boolean withCode) {
        String message = context().getString(code == ServiceError.Code.NS_INVALID_VERSION ? R.string.account_update_message
                : code == ServiceError.Code.SYS_UNEXPECTED ? R.string.error_unexpected : R.string.account_error_message);
        // For example, withCode true with NS_BAD_CREDENTIALS appends " (NS_BAD_CREDENTIALS)" to
        // the generic message.
        return withCode ? message + " (" + code.name() + ")" : message;
    }

    public static String action(ServiceError.Code code) {
        return context().getString(code == ServiceError.Code.NS_INVALID_VERSION ? R.string.account_update : R.string.account_retry);
    }
}
