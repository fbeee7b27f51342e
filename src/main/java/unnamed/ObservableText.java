package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A value that a binding shows and follows. */
public class ObservableText<T> extends MutableLiveData<T> {
}
