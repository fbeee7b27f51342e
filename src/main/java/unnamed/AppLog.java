package unnamed;

/** The app's log under another name: see AppLogger. */
public final class AppLog extends AppLogger {
}
