/*
 * Logs the switch, then hands the timer and its current enabled flag to the TimerInteractor inside
 * a coroutine.
 */
package unnamed

import android.content.Context
import com.torvodor.app.database.TimerEntity
import kotlinx.coroutines.CoroutineScope

/** Stores the timer's new on/off state (already set on it) and starts or stops it. */
class SetTimerEnabledAction(
    private val interactor: TimerInteractor,
    private val timer: TimerEntity,
    private val context: Context,
    completion: Any?
) : SuspendTask {
    override suspend fun run(scope: CoroutineScope) {
        AppLogger.info("Timer %d switched %s in %s", timer.id, timer.enabled, context.packageName)
        // The flag is read from the timer itself, so it must be set before run.
        interactor.setTimerEnabled(timer, timer.enabled)
    }
}
