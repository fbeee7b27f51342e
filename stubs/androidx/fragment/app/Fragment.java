// Stand-in for androidx.fragment.app.Fragment: android.app.Fragment as lifecycle and view-model owner, with the short names the code calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner, ViewModelStoreOwner {

    /** The arguments */
    public Bundle z;

    /** Whether the fragment is hidden */
    public boolean U;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private ViewLifecycleOwner viewLifecycleOwner;
    private FragmentManager childFragmentManager;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        z = args;
    }

    public void E0(Bundle args) {
        setArguments(args);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        U = hidden;
        super.onHiddenChanged(hidden);
    }

    public final String T(int resId) {
        return getString(resId);
    }

    public final String U(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public FragmentActivity L() {
        return (FragmentActivity) getActivity();
    }

    public final FragmentActivity requireActivity() {
        if (L() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return L();
    }

    public final Context O() {
        if (getContext() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return getContext();
    }

    public final boolean c0() {
        return isAdded();
    }

    /** The fragment manager this fragment is added to */
    public final FragmentManager R() {
        return new FragmentManager(getFragmentManager());
    }

    public final void F0(Fragment target) {
        setTargetFragment(target, 0);
    }

    public void G0(Intent intent) {
        startActivity(intent);
    }

    public final FragmentManager N() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(getChildFragmentManager());
        }
        return childFragmentManager;
    }

    /** onCreateView */
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return k0(inflater, container, savedInstanceState);
    }

    /** onViewCreated */
    public void w0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        w0(view, savedInstanceState);
    }

    /** onSaveInstanceState */
    public void t0(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        t0(outState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Lives from the making of a view to its destruction. */
    public LifecycleOwner getViewLifecycleOwner() {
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
