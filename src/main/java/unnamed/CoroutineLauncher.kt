/*
 * Starts a SuspendTask as a new coroutine in the given scope, adding the given context or an empty
 * one, and returns its Job so the caller can cancel it. TaskScope forwards everything to the scope
 * it wraps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A piece of work that runs in a coroutine. */
fun interface SuspendTask {
    suspend fun run(scope: CoroutineScope)
}

/** A coroutine scope handed to a dialog, over the scope of its screen. */
class TaskScope(scope: CoroutineScope) : CoroutineScope by scope

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, task: SuspendTask, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { task.run(this) }
}
