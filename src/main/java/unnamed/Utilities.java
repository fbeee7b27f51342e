package unnamed;

/** Logs a stream's failure: see ErrorLogger. */
public final class Utilities extends ErrorLogger {
}
