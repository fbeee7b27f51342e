/*
 * Binds a banner TextView to the bannerMessage LiveData of a BindingBaseViewModel, and hides the
 * banner's root when the message is null or empty. Setting the view model or a change of the
 * message sets a dirty bit and requests a rebind. executeBindings then takes the bits and, if any
 * was set, observes the current LiveData and redraws the text and visibility.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.freestylelibre.app.cl.R;

/** The banner of a screen: shows its view model's banner message, and hides when there is none. */
public final class SingletonBannerBinding extends ViewDataBinding {
    /**
     * Maps the banner text's view id to slot 1 of the array that mapBindings fills.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final TextView bannerText;
    public BindingBaseViewModel bindingBaseVM;
    /**
     * Bit 1 marks a message change and bit 2 a new view model. Starting at -1 sets every bit, so
     * the first pass always draws.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.bannerText, 1);
    }

    public SingletonBannerBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }

    private SingletonBannerBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        bannerText = (TextView) bindings[1];
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setBindingBaseVM(BindingBaseViewModel bindingBaseVM) {
        this.bindingBaseVM = bindingBaseVM;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets a bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3) != 0) {
            LiveData<String> message = bindingBaseVM != null ? bindingBaseVM.bannerMessage : null;
            // Registers the current message as local field 0, so its changes reach onFieldChange.
            updateLiveDataRegistration(0, message);
            String text = message != null ? message.getValue() : null;
            bannerText.setText(text);
            // For example, a message of "" hides the banner, and any non-empty text shows it.
            getRoot().setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1, the view model, is accepted; any other id returns false.
        if (variableId != 1) {
            return false;
        }
        setBindingBaseVM((BindingBaseViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }
}
