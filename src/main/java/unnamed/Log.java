package unnamed;

/** The app's log under its short name: see AppLogger. */
public final class Log extends AppLogger {
}
