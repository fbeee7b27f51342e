/*
 * Schedulers.computation() is RxJava's shared pool, sized to the CPU count and meant for CPU-bound
 * work.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Where streams run unless told otherwise. */
public final class RxDefaults {
    public static final Scheduler DEFAULT = Schedulers.computation();
}
