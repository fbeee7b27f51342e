// Stand-in for androidx.lifecycle.ViewModelStoreOwner: keeps a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
