/*
 * Binds the settings activity layout, a root LinearLayout with a toolbar, an included banner
 * binding and a fragment host, found through the static include and id tables. Dirty bits in a
 * long, guarded by this object's lock, record changes: 1 for a banner change, 2 for a new view
 * model, 4 for invalidateAll. executeBindings consumes them and hands the view model to the
 * banner.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.freestylelibre.app.cl.R;

public final class ActivitySettingsBinding extends ActivityBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with all bits set, so the first pass treats everything as changed.
     */
    public long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES = includedLayouts;
        // The banner layout is included inside the root view in slot 0 and lands in slot 2 of the
        // four mapped views.
        includedLayouts.setIncludes(0, new String[]{"singleton_banner"}, new int[]{2}, new int[]{R.layout.singleton_banner});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.activity_settings_actionbar, 1);
        sparseIntArray.put(R.id.settings_host_fragment, 3);
    }


    public ActivitySettingsBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivitySettingsBinding(BindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr follows the table slots: 0 is the root, 1 the toolbar and 2 the banner binding.
        super(bindingComponent, view, (SingletonBannerBinding) objArr[2], bindToolbar(objArr[1]));
        ViewDataBinding binding = this.singletonBanner;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static ToolbarLayoutBinding bindToolbar(Object toolbarView) {
        if (toolbarView == null) {
            return null;
        }
        Toolbar toolbar = (Toolbar) (View) toolbarView;
        // The same Toolbar serves as both the root and the toolbar view of its binding; a missing
        // view yields a null binding.
        return new ToolbarLayoutBinding(toolbar, toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.singletonBanner.setLifecycleOwner(owner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (1 != variableId) {
            return false;
        }
        setBindingBaseVM((BindingBaseViewModel) value);
        return true;
    }

    @Override
    public void setBindingBaseVM(BindingBaseViewModel bindingBaseVM) {
        this.bindingBaseVM = bindingBaseVM;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so bits set while binding runs are kept for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        BindingBaseViewModel bindingBaseVM = this.bindingBaseVM;
        // Mask 6 covers bits 2 and 4 only; a banner change alone (bit 1) skips this and just
        // reruns the banner's bindings.
        if ((dirtyFlags & 6) != 0) {
            this.singletonBanner.setBindingBaseVM(bindingBaseVM);
        }
        executeBindingsOn(this.singletonBanner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.singletonBanner.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving only bit 4. The next executeBindings() sees
            // 4 & 6 != 0 and passes the view model on.
            this.dirtyFlags = 4L;
        }
        this.singletonBanner.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onSingletonBannerChange((SingletonBannerBinding) object, fieldId);
    }

    private boolean onSingletonBannerChange(SingletonBannerBinding banner, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true tells the base class the banner's change counts; local field 0 is the
            // banner, and only its field 0 is handled.
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
