/*
 * Lets a view model post one-off requests, such as a DialogEvent, for its screen to observe and
 * show.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A view model whose screen shows the dialogs it asks for through event. */
public class BaseViewModel extends ViewModel {
    /**
     * Typed as Object so any event type can be posted, which means observers must cast what they
     * get.
     */
    public final MutableLiveData<Object> event = new MutableLiveData<>();

    /** A message to confirm; its action runs on OK. */
    public static final class DialogEvent {
        public final int messageRes;
        public final Runnable onConfirm;

        public DialogEvent(int messageRes, Runnable onConfirm) {
            this.messageRes = messageRes;
            this.onConfirm = onConfirm;
        }
    }
}
