/*
 * Adds banner text to BaseViewModel's event stream, so a screen observes both from one model.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A screen's view model with the message of its banner (none: the banner is hidden). */
public class BindingBaseViewModel extends BaseViewModel {
    public final MutableLiveData<String> bannerMessage = new MutableLiveData<>();
}
