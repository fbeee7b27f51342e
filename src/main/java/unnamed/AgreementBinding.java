/*
 * Binds the agreement screen's layout. The static tables tell mapBindings which slots of a
 * nine-element array hold which views, with slot 2 being an included view_agreement_checkbox
 * layout nested in the view at slot 1. The constructor takes the resolved array, clears the tags
 * of the two LinearLayouts and registers the included checkbox binding as a child. This binding
 * has no variables of its own, so lifecycle owner, invalidation, pending checks and execution all
 * forward to that child. A single dirty flag, guarded by the instance lock, records whether a pass
 * is due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.freestylelibre.app.cl.R;

public final class AgreementBinding extends BaseAgreementBinding {

  /**
   * Nine is the slot count passed to mapBindings: slots 0 and 1 are the LinearLayouts, slot 2 is
   * the include, and slots 3 to 8 are the views looked up by id below.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so the binding counts as pending until the first executeBindings sets it to 0;
   * invalidateAll later sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public final AgreementCheckboxBinding agreementCheckboxBinding;

  static {
    sIncludes.setIncludes(1, new String[]{"view_agreement_checkbox"}, new int[]{2}, new int[]{R.layout.view_agreement_checkbox});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topText, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.contentRegular, 5);
    sViewsWithIds.put(R.id.bottomBar, 6);
    sViewsWithIds.put(R.id.declineRegular, 7);
    sViewsWithIds.put(R.id.acceptRegular, 8);
  }

  public AgreementBinding(BindingComponent bindingComponent, View root) {
    // mapBindings fills the array from the root view using the two static tables before the
    // private constructor reads slots 0 to 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AgreementBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.agreementCheckboxBinding = (AgreementCheckboxBinding) bindings[2];
    if (this.agreementCheckboxBinding != null) {
      setContainedBinding(this.agreementCheckboxBinding);
    }
    // Storing this binding on the root under R.id.dataBinding lets later lookups on that view find
    // it.
    root.setTag(R.id.dataBinding, this);
    // invalidateAll() sets the dirty flag and requests a rebind, so every new binding performs one
    // initial pass.
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included checkbox binding gets the same owner, so both bindings observe one lifecycle.
    agreementCheckboxBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // The flag is cleared under the lock before the child runs, so an invalidateAll that arrives
      // during the child's pass sets it again and is not lost.
      mDirtyFlags = 0L;
    }
    executeBindingsOn(agreementCheckboxBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // The binding stays pending while the included checkbox binding has work left, even if this
    // binding's own flag is 0.
    if (agreementCheckboxBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    agreementCheckboxBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a field change never asks for a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Returns true for any variable id without storing the value.
    return true;
  }
}
