/*
 * Base binding for a swipeable reminder row. It holds the row's swipe layout and on/off switch,
 * set once by the constructor, plus the timer and list item the row shows.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.torvodor.app.database.TimerEntity;

/** The reminder row's binding: swipe layout, on/off switch and the row's variables. */
public abstract class SwipeRowBinding extends ViewDataBinding {

    public final SwipeLayout swipeLayout;
    public final SwitchCompat enabledSwitch;
    public TimerEntity timer;
    public TimerListPresenter.TimerItem item;

    protected SwipeRowBinding(BindingComponent component, View root, SwipeLayout swipeLayout, SwitchCompat enabledSwitch) {
        // With zero local fields, this base class observes nothing itself.
        super(component, root, 0);
        this.swipeLayout = swipeLayout;
        this.enabledSwitch = enabledSwitch;
    }
}
