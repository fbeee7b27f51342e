package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Coroutine launch under its short name. */
public final class k80 {
    private k80() {}

    public static Job t(CoroutineScope scope, CoroutineContext context, SuspendTask task, int mask) {
        return CoroutineLauncher.launch(scope, context, task, mask);
    }
}
