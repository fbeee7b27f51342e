/*
 * Handles work one item at a time on a single worker thread. enqueueWork starts this service with
 * a copy of the intent aimed at the given class. onStartCommand queues each start on a
 * single-thread executor, and each queued task calls onHandleWork and then stopSelf with its own
 * start id. stopSelf(startId) stops the service only when that id is the latest one, so the
 * service stays alive while later starts are still queued.
 */
package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A service that handles its enqueued intents in order on a worker thread. */
public abstract class JobIntentService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        // Copies the intent before setting its component, so the caller's intent is left
        // unchanged.
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    protected abstract void onHandleWork(Intent work);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(() -> {
            if (intent != null) {
                onHandleWork(intent);
            }
            // Runs even when the intent was null, so every start gets its stop request.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdown lets tasks already queued finish but accepts no new ones.
        worker.shutdown();
        super.onDestroy();
    }
}
