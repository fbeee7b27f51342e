/*
 * Cancels a job with a CancellationException carrying the given reason; a null job is ignored.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class JobUtils {
    private JobUtils() {}

    public static void cancel(Job job, String reason) {
        if (job != null) {
            job.cancel(new CancellationException(reason));
        }
    }
}
