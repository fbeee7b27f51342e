/*
 * Writes to the platform log under one tag at each level, formatting the message with its
 * arguments first. report also passes the failure on to CrashReporter.
 */
package unnamed;

import java.util.Locale;

/** The app's log, with String.format arguments; Log and AppLog lead here. */
public class AppLogger {

    public static final String TAG = "App";

    static String format(String message, Object... args) {
        // Without arguments the message is logged as given, so a lone percent sign causes no
        // format error. Locale.ROOT keeps numbers the same on every device, e.g. "%.1f" with 2.5
        // gives "2.5", never "2,5".
        return args == null || args.length == 0 ? message : String.format(Locale.ROOT, message, args);
    }

    public static void verbose(String message, Object... args) {
        android.util.Log.v(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        android.util.Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        android.util.Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        android.util.Log.w(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        android.util.Log.e(TAG, format(message, args));
    }

    public static void error(Throwable error) {
        // String.valueOf turns a missing message into the text "null", as with an AppError, which
        // passes no message.
        android.util.Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void error(Throwable error, String message, Object... args) {
        android.util.Log.e(TAG, format(message, args), error);
    }

    public static void exception(Throwable error, String message, Object... args) {
        error(error, message, args);
    }

    public static void report(Throwable error) {
        // The failure is logged first, so it is already in the log even if recording it afterwards
        // throws.
        error(error);
        CrashReporter.get().record(error);
    }
}
