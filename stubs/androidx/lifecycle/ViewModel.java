// Stand-in for androidx.lifecycle.ViewModel: screen state cleared with its store.
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
