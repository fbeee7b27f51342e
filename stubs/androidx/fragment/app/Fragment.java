// Stand-in for androidx.fragment.app.Fragment: android.app.Fragment as lifecycle and view-model owner.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner, ViewModelStoreOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private ViewLifecycleOwner viewLifecycleOwner;

    public final FragmentActivity requireActivity() {
        if (getActivity() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) getActivity();
    }

    public final Context requireContext() {
        if (getContext() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return getContext();
    }

    /** The fragment manager this fragment is added to */
    public final FragmentManager getParentFragmentManager() {
        // This stub makes a new wrapper on each call, even around a null manager; AndroidX returns
        // the same manager and throws when the fragment has none.
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Lives from the making of a view to its destruction. */
    public LifecycleOwner getViewLifecycleOwner() {
        // With no view this stub makes a new owner, where AndroidX throws.
        if (viewLifecycleOwner == null || viewLifecycleOwner.registry.getCurrentState() == Lifecycle.State.DESTROYED) {
            viewLifecycleOwner = new ViewLifecycleOwner();
        }
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated
        if (getView() != null) {
            ((ViewLifecycleOwner) getViewLifecycleOwner()).registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        moveTo(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        moveTo(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        moveTo(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        moveTo(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    private void moveTo(Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
        if (viewLifecycleOwner != null && viewLifecycleOwner.registry.getCurrentState() != Lifecycle.State.DESTROYED) {
            viewLifecycleOwner.registry.handleLifecycleEvent(event);
        }
    }

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
