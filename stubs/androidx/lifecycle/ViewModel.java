// Stand-in for androidx.lifecycle.ViewModel: screen state that outlives its views and is cleared with its store.
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
