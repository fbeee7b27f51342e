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
    view.setTag(R.id.dataBinding, this);
    this.q();
  }

  public final void setItem(TimerListPresenter.TimerItem item) {
    this.item = item;
    this.q();
    this.d(7);
  }

  @Override
  public final boolean I(int variableId, Object value) {
    if(7 != variableId) {
      return false;
    }
    setItem((TimerListPresenter.TimerItem) value);
    return true;
  }

  @Override
  public final void e() {
    dirty = false;
    TimerListPresenter.TimerItem item = this.item;
    getRoot().setOnClickListener(item == null ? null : view -> item.onRemoveClick());
  }

  @Override
  public final boolean m() {
    return dirty;
  }

  @Override
  public final void q() {
    dirty = true;
    this.C();
  }

  @Override
  public final boolean y(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
