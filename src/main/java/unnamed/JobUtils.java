package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class JobUtils {
    private JobUtils() {}

    /** Cancels the job, if there is one, giving reason as the cancellation's message. */
    public static void cancel(Job job, String reason) {
        if (job != null) {
            job.cancel(new CancellationException(reason));
        }
    }
}
