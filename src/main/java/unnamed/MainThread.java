/*
 * Fetched once when the class initialises, and every later read returns that same scheduler.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/** UiScheduler's main-thread scheduler. */
public final class MainThread {
    public static final Scheduler scheduler = UiScheduler.get();
}
