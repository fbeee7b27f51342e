package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/** The background scheduler under the name the chart queries use: see AppSchedulers. */
public final class WorkSchedulers {
    public static final Scheduler background = AppSchedulers.WORKER;
}
