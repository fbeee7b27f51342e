/*
 * Holds one RxJava scheduler, built once when the class initialises, that posts each task to the
 * main looper's Handler queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The scheduler that runs work on the main thread. */
public final class UiScheduler {
    private static final Scheduler scheduler = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public static Scheduler get() {
        return scheduler;
    }
}
