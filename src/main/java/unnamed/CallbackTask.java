package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Work run when a stream ends or a step is done: RxJava's Action. */
public interface CallbackTask extends Action {
}
