// Stand-in for AndroidX data binding's base binding: maps a layout's views into slots, holds its includes, observes LiveData and runs the subclass's binding pass.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Bindings override one name of each pair (e/executeBindings, m, q, I); layouts tag bound views "binding_N", includes "layout/NAME_0". */
public abstract class ViewDataBinding {
    /** The including binding */
    public ViewDataBinding E;
    private final View root;
    private final LiveDataListener[] liveDataListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveDataListeners = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** The includes of each bound view: a(index, slots, layoutIds, names). */
    public static final class e {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public e(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void a(int index, int[] includeIndexes, int[] includeLayoutIds, String[] includeLayouts) {
            layouts[index] = includeLayouts;
            indexes[index] = includeIndexes;
            layoutIds[index] = includeLayoutIds;
        }
    }

    /** mapBindings */
    protected static Object[] u(Object bindingComponent, View root, int numBindings, e includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, e includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(Object component, View view, Object[] bindings, e includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = isRoot ? 0 : -1;
        if (!isRoot && tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring(8));
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = index >= 0 && includes != null ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : includeOf(child.getTag(), included);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapView(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int includeOf(Object tag, String[] layouts) {
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return -1;
        }
        String tagText = (String) tag;
        String name = tagText.substring(7, tagText.lastIndexOf('_'));
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void e() {
        executeBindings();
    }

    protected void executeBindings() {
        e();
    }

    public boolean m() {
        return hasPendingBindings();
    }

    public boolean hasPendingBindings() {
        return m();
    }

    public void q() {
        invalidateAll();
    }

    public void invalidateAll() {
        q();
    }

    public boolean I(int variableId, Object value) {
        return setVariable(variableId, value);
    }

    public boolean setVariable(int variableId, Object value) {
        return I(variableId, value);
    }

    /** onFieldChange: true when the change needs a rebind. */
    protected abstract boolean y(int localFieldId, int fieldId, Object object);

    /** requestRebind: the outermost binding runs its pass soon. */
    public void C() {
        if (E != null) {
            E.C();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        handler.post(rebind);
    }

    protected void requestRebind() {
        C();
    }

    /** notifyPropertyChanged: an include is its including binding's local field 0. */
    public void d(int fieldId) {
        if (E != null && E.y(0, fieldId, this)) {
            E.C();
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        d(fieldId);
    }

    public void executePendingBindings() {
        if (E == null) {
            f();
        } else {
            E.executePendingBindings();
        }
    }

    /** executeBindingsInternal */
    public void f() {
        if (executing) {
            C();
            return;
        }
        if (!m()) {
            return;
        }
        executing = true;
        try {
            e();
        } finally {
            executing = false;
        }
    }

    /** setLifecycleOwner */
    public void G(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        lifecycleOwner = owner;
        for (LiveDataListener listener : liveDataListeners) {
            if (listener != null) {
                listener.observe(owner);
            }
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        G(owner);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** False if liveData already was local field localFieldId. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener old = liveDataListeners[localFieldId];
        if (old != null && old.target == liveData) {
            return false;
        }
        if (old != null) {
            old.observe(null);
            liveDataListeners[localFieldId] = null;
        }
        if (liveData != null) {
            LiveDataListener listener = new LiveDataListener(localFieldId, liveData);
            liveDataListeners[localFieldId] = listener;
            listener.observe(lifecycleOwner);
        }
        return true;
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            LiveData<Object> data = (LiveData<Object>) target;
            data.removeObserver(this);
            if (owner != null) {
                data.observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (y(localFieldId, 0, target)) {
                C();
            }
        }
    }
}
