/*
 * Exposes AppSchedulers.WORKER under a second name as a static field.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/** AppSchedulers' background scheduler. */
public final class WorkSchedulers {
    public static final Scheduler background = AppSchedulers.WORKER;
}
