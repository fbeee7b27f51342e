/*
 * Drives a swipeable reminder row from two bound variables: a timer entity and a list item.
 * setVariable records which one changed in dirtyFlags and requests a rebind. executeBindings then
 * derives further bits from the timer's type and enabled state, and those bits decide which fields
 * are read and which views, listeners and countdown are touched. Automatic timers show an icon,
 * the switch with its checked listener and a fixed status text, while other timers are swipeable
 * with the item's swipe listener and show their label. The included trashcan binding is kept in
 * step through invalidation, lifecycle and execution.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.daimajia.swipe.SwipeLayout;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.torvodor.app.ui.widget.CountDownTextView;

import org.joda.time.base.BaseDateTime;

/**
 * Binds one reminder timer row. executeBindings() reads the timer and item variables, then updates
 * only the views whose dirty bits are set.
 */
public final class TimerRowBinding extends SwipeRowBinding {
  /**
   * The static block registers the trashcan layout as an include at binding index 7, inside the
   * view at index 1.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);

  // Bit 1: timer changed, bit 2: item changed, bit 4: rebind everything.
  public long dirtyFlags = -1L;

  public final LinearLayout container;

  public SwipeLayout.SwipeListener swipeListener;

  public final TextView statusText;

  public final ImageView stateIcon;

  public final CountDownTextView countdownText;

  public final TrashcanBinding trashcanBinding;

  public TimerRowBinding.EnabledChangeListener checkedListener;

  public TimerRowBinding.RemoveClickListener clickListener;

  static {
    String[] layouts = new String[] {"trashcan"};
    INCLUDES.setIncludes(1, layouts, new int[] {7}, new int[] {com.freestylelibre.app.cl.R.layout.trashcan});
  }

  public TimerRowBinding(BindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, null));
  }

  private TimerRowBinding(BindingComponent component, View view, Object[] bindings) {
    // Index 1 is the swipe layout and index 6 the switch; the superclass keeps them as swipeLayout
    // and enabledSwitch, which are used throughout.
    super(component, view, (SwipeLayout) bindings[1], (SwitchCompat) bindings[6]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.trashcanBinding = (TrashcanBinding) bindings[7];
    if(this.trashcanBinding != null) {
      setContainedBinding(this.trashcanBinding);
    }

    this.container = (LinearLayout) bindings[2];
    this.container.setTag(null);
    this.countdownText = (CountDownTextView) bindings[3];
    this.countdownText.setTag(null);
    this.statusText = (TextView) bindings[4];
    this.statusText.setTag(null);
    this.stateIcon = (ImageView) bindings[5];
    this.stateIcon.setTag(null);
    this.swipeLayout.setTag(null);
    this.enabledSwitch.setTag(null);
    // Tagging the root with this binding lets it be found from the view; invalidateAll then sets
    // bit 4 so the first pass binds everything.
    view.setTag(com.freestylelibre.app.cl.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    this.trashcanBinding.setLifecycleOwner(owner);
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Id 21 sets the timer and id 7 the item; any other id returns false to report it unhandled.
    if(21 == variableId) {
      this.timer = (TimerEntity) value;
      synchronized(this) {
        // Flags are changed under the same lock that executeBindings uses to snapshot and clear
        // them, so a bit set during a pass survives for the next one.
        this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(21);
      this.requestRebind();
    } else {
      if(7 != variableId) {
        return false;
      }
      this.item = (TimerListPresenter.TimerItem) value;
      synchronized(this) {
        this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
    }
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    TimerEntity timer = this.timer;
    TimerListPresenter.TimerItem item = this.item;
    // Mask 7 is timer, item or full rebind; mask 5 below is timer or full, and mask 6 is item or
    // full.
    long bothDirty = dirtyFlags & 7L;
    boolean automatic = false;
    boolean swipeEnabled;
    int visibility;
    boolean enabled;
    if(bothDirty != 0L) {
      boolean isAutomatic;
      if(timer != null && timer.type == TimerType.AUTOMATIC) {
        isAutomatic = true;
      } else {
        isAutomatic = false;
      }

      if(bothDirty != 0L) {
        if(isAutomatic) {
          // These are branch bits for later reads: automatic adds 0x10 and 0x40, others add 8 and
          // 0x20; 0x40 gates the checked listener and 8 the swipe listener.
          dirtyFlags = dirtyFlags | 0x10L | 0x40L;
        } else {
          dirtyFlags = dirtyFlags | 8L | 0x20L;
        }
      }

      // 0x200 is set only for non-automatic timers, and it gates reading the label below.
      if((dirtyFlags & 5L) != 0L) {
        long flags;
        long extraFlag;
        if(isAutomatic) {
          flags = dirtyFlags | 0x400L;
          extraFlag = 4096L;
        } else {
          flags = dirtyFlags | 0x200L;
          extraFlag = 2048L;
        }

        dirtyFlags = flags | extraFlag;
      }

      long timerDirty = dirtyFlags & 5L;
      if(timerDirty != 0L) {
        swipeEnabled = !isAutomatic;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the icon and switch show only for
        // automatic timers, while swiping is enabled only for the others.
        visibility = isAutomatic ? 0 : 8;
      } else {
        swipeEnabled = false;
        visibility = 0;
      }

      boolean timerEnabled = false;
      if(timerDirty != 0L) {
        if(timer != null) {
          timerEnabled = timer.enabled;
        }

        if(timerDirty != 0L) {
          if(timerEnabled) {
            // 0x100 marks an enabled timer and gates reading expireDateTime.
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
      }

      enabled = timerEnabled;
      automatic = isAutomatic;
    } else {
      enabled = false;
      visibility = 0;
      swipeEnabled = false;
    }

    long itemDirty = 6L & dirtyFlags;
    TimerRowBinding.RemoveClickListener clickListener;
    // One click listener is reused with its item replaced; a null item leaves the container
    // without a listener.
    if(itemDirty != 0L && item != null) {
      clickListener = this.clickListener;
      if(clickListener == null) {
        clickListener = new TimerRowBinding.RemoveClickListener();
        this.clickListener = clickListener;
      }

      clickListener.item = item;
    } else {
      clickListener = null;
    }

    String label = (0x200L & dirtyFlags) != 0L && timer != null ? timer.label : null;
    BaseDateTime expireDateTime;
    if((0x100L & dirtyFlags) != 0L && timer != null) {
      expireDateTime = timer.expireDateTime;
    } else {
      expireDateTime = null;
    }

    TimerRowBinding.EnabledChangeListener checkedListener;
    SwipeLayout.SwipeListener newSwipeListener;
    if((0x48L & dirtyFlags) != 0L) {
      if((0x40L & dirtyFlags) != 0L && item != null) {
        checkedListener = this.checkedListener;
        if(checkedListener == null) {
          checkedListener = new TimerRowBinding.EnabledChangeListener();
          this.checkedListener = checkedListener;
        }

        checkedListener.item = item;
      } else {
        checkedListener = null;
      }

      if((dirtyFlags & 8L) != 0L && item != null) {
        newSwipeListener = item.swipeListener;
      } else {
        newSwipeListener = null;
      }
    } else {
      checkedListener = null;
      newSwipeListener = null;
    }

    long listenersDirty = dirtyFlags & 7L;
    if(listenersDirty != 0L) {
      // The listeners are mutually exclusive: an automatic row keeps the checked listener and
      // drops the swipe listener, and any other row does the reverse.
      if(automatic) {
        newSwipeListener = null;
      }

      if(!automatic) {
        checkedListener = null;
      }
    } else {
      checkedListener = null;
      newSwipeListener = null;
    }

    long timerBindDirty = dirtyFlags & 5L;
    if(timerBindDirty != 0L) {
      // A disabled timer gets no expiry, so the countdown shows the placeholder; an automatic
      // timer's label is replaced by the checkGlucose string.
      if(!enabled) {
        expireDateTime = null;
      }

      if(automatic) {
        label = this.statusText.getResources().getString(com.freestylelibre.app.cl.R.string.checkGlucose);
      }
    } else {
      // When only the item changed, these values go unused, since the timer views are not touched.
      expireDateTime = null;
      label = null;
    }

    if(itemDirty != 0L) {
      this.trashcanBinding.setItem(item);
      this.container.setOnClickListener(clickListener);
    }

    if(timerBindDirty != 0L) {
      CountDownTextView countdown = this.countdownText;
      if(countdown != null) {
        // Any running timer is cancelled before the new target starts, so only one countdown runs;
        // with no target the countdown is reset to its placeholder.
        if(expireDateTime != null) {
          countdown.targetMillis = expireDateTime.getMillis();
          CountDownTimer runningTimer = countdown.countDownTimer;
          if(runningTimer != null) {
            runningTimer.cancel();
            countdown.countDownTimer = null;
          }

          countdown.startCountDown();
        } else {
          CountDownTimer runningTimer = countdown.countDownTimer;
          if(runningTimer != null) {
            runningTimer.cancel();
            countdown.countDownTimer = null;
          }

          countdown.targetMillis = -1L;
          countdown.setText(null);
          countdown.setText("--:--:--");
        }
      }

      TextViewBindingAdapter.setText(this.statusText, label);
      this.stateIcon.setVisibility(visibility);
      this.swipeLayout.setSwipeEnabled(swipeEnabled);
      this.enabledSwitch.setVisibility(visibility);
      SwitchCompat enabledSwitch = this.enabledSwitch;
      // The switch is changed only when its state differs, and this happens before the new checked
      // listener is attached below.
      if(enabledSwitch.isChecked() != enabled) {
        enabledSwitch.setChecked(enabled);
      }
    }

    if(listenersDirty != 0L) {
      SwipeLayout layout = this.swipeLayout;
      SwipeLayout.SwipeListener oldSwipeListener = this.swipeListener;
      if(layout != null) {
        // The previous swipe listener is removed before the new one is added, and the field is
        // updated afterwards so the next pass can remove it.
        if(oldSwipeListener != null) {
          layout.removeSwipeListener(oldSwipeListener);
        }

        if(newSwipeListener != null) {
          layout.addSwipeListener(newSwipeListener);
        }
      }

      this.enabledSwitch.setOnCheckedChangeListener(checkedListener);
    }

    if(listenersDirty != 0L) {
      this.swipeListener = newSwipeListener;
    }

    // The included trashcan binding runs its own pending bindings after this row's.
    executeBindingsOn(this.trashcanBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0L) {
        return true;
      }
    }

    // Bindings are pending if this row has any dirty bit or the trashcan still has work.
    if(this.trashcanBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 4 alone is enough, because masks 7, 5 and 6 all include it, so every section rebinds.
      this.dirtyFlags = 4L;
    }

    this.trashcanBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Its item is set in executeBindings() before the listener is attached to the container.
   */
  public static final class RemoveClickListener implements View.OnClickListener {
    public TimerListPresenter.TimerItem item;

    @Override
    public final void onClick(View view) {
      // Row clicks are passed straight to the item.
      this.item.onRowClick();
    }
  }

  public static final class EnabledChangeListener implements CompoundButton.OnCheckedChangeListener {
    public TimerListPresenter.TimerItem item;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
      // A toggle logs analytics and writes the new state into the timer in memory. It launches
      // SetTimerEnabledAction only when an interactor exists, and always reloads reminders through
      // the activity.
      TimerListPresenter.TimerItem item = this.item;
      AppLogger.info("enableChanged-timer");
      item.presenter.analytics.event("didToggle_scanSensor").log();
      TimerEntity timer = (TimerEntity) item.value;
      timer.enabled = checked;
      TimerInteractor interactor = item.presenter.interactor;
      if(interactor != null) {
        Context context = buttonView.getContext();
        interactor.launch(new SetTimerEnabledAction(interactor, timer, context, null));
      }

      // The presenter's reminder factory is cast to the activity's factory type to reach the
      // activity.
      ReminderListActivity.ReminderItemFactory reminderFactory = (ReminderListActivity.ReminderItemFactory) item.presenter.reminderFactory;
      AppLogger.warn("checkChanged");
      reminderFactory.activity.loadReminders();
    }
  }
}
