package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/** The main-thread scheduler under the name the chart queries use: see UiScheduler. */
public final class MainThread {
    public static final Scheduler scheduler = UiScheduler.get();
}
