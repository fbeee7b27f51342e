/*
 * Reads a screen's data for a key and hands it to callbacks through a one-shot RxJava Maybe; only
 * the reminders key is known.
 */
package unnamed

import android.content.Context
import com.torvodor.app.database.ReminderStore
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Loads a screen's data by its key. */
class DataLoader {
    companion object {
        /**
         * No scheduler is applied, so the store is read on the calling thread before load returns.
         * An unknown key throws inside the callable and reaches onError. The filter runs after the
         * read, so a false scope drops the result and skips onLoaded. doFinally still runs onDone
         * on success, error, empty completion and disposal.
         */
        fun load(
            scope: ReadableValue<Boolean>,
            context: Context,
            key: String,
            onLoaded: Consumer<Any>,
            onError: Consumer<Throwable>,
            onDone: Action
        ): Disposable = Maybe.fromCallable<Any> {
            when (key) {
                "timers_alarms" -> ReminderStore(context).loadAll()
                else -> throw IllegalArgumentException("No data named $key")
            }
        }.filter { scope.get() }.doFinally(onDone).subscribe(onLoaded, onError)
    }
}
