/*
 * Gives background work one shared scheduler, RxJava's io pool, which adds threads as blocking
 * work needs them.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Where the app's background work runs. */
public final class AppSchedulers {
    public static final Scheduler WORKER = Schedulers.io();
}
