/*
 * A data binding whose only variable is a timer item: setItem and setVariable mark the binding
 * dirty and ask for a rebind, and each rebind sets the root's click listener to call that item's
 * onRemoveClick.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** Binds the trashcan under a swiped reminder row; a tap removes the row's reminder. */
public final class TrashcanBinding extends ViewDataBinding {

  public boolean dirty;

  public TimerListPresenter.TimerItem item;

  public TrashcanBinding(BindingComponent component, View view) {
    super(component, view, 0);
    view.setTag(null);
    // Tagging the root with R.id.dataBinding lets code holding only the view find this binding.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  public final void setItem(TimerListPresenter.TimerItem item) {
    this.item = item;
    this.invalidateAll();
    this.notifyPropertyChanged(7);
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Only variable id 7 is accepted; any other id returns false and changes nothing.
    if(7 != variableId) {
      return false;
    }
    setItem((TimerListPresenter.TimerItem) value);
    return true;
  }

  @Override
  public final void executeBindings() {
    dirty = false;
    // The item is read once into a local, so the listener calls the item bound in this pass; a
    // null item clears the listener.
    TimerListPresenter.TimerItem item = this.item;
    getRoot().setOnClickListener(item == null ? null : view -> item.onRemoveClick());
  }

  @Override
  public final boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public final void invalidateAll() {
    dirty = true;
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
