package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** Binds the trashcan under a swiped reminder row; a tap removes the row's reminder. */
public final class TrashcanBinding extends ViewDataBinding {

  // Bit 1: item changed, bit 2: rebind everything.
  public long dirtyFlags = -1L;

  public final View trashcan;

  public TimerListPresenter.TimerItem item;

  public TrashcanBinding.RemoveListener removeListener;

  public TrashcanBinding(BindingComponent component, View view) {
    this(component, view, ViewDataBinding.u(component, view, 1, null, null));
  }

  private TrashcanBinding(BindingComponent component, View view, Object[] bindings) {
    super(component, view, 0);
    this.trashcan = (View) bindings[0];
    this.trashcan.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.q();
  }

  public final void setItem(TimerListPresenter.TimerItem item) {
    this.item = item;
    synchronized(this) {
      this.dirtyFlags |= 1L;
    }
    this.d(7);
    this.C();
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TimerListPresenter.TimerItem item = this.item;
    if((dirtyFlags & 3L) != 0L) {
      // With no item the trashcan does nothing.
      TrashcanBinding.RemoveListener listener = null;
      if(item != null) {
        listener = this.removeListener;
        if(listener == null) {
          listener = new TrashcanBinding.RemoveListener();
          this.removeListener = listener;
        }
        listener.item = item;
      }
      this.trashcan.setOnClickListener(listener);
    }
  }

  @Override
  public final boolean m() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void q() {
    synchronized(this) {
      this.dirtyFlags = 2L;
    }
    this.C();
  }

  @Override
  public final boolean y(int localFieldId, int fieldId, Object object) {
    return false;
  }

  public static final class RemoveListener implements View.OnClickListener {
    public TimerListPresenter.TimerItem item;

    @Override
    public final void onClick(View view) {
      this.item.onRemoveClick();
    }
  }
}
