/*
 * Data binding for the privacy notice layout: it maps the views once and tags the root with
 * itself. It binds no variables and observes no fields, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

public final class PrivacyNoticeBinding extends PrivacyNoticeBindingBase
{
    /**
     * Gives the binding slot index for each view id; mapBindings places the found views at these
     * indices.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = viewsWithIds;
        viewsWithIds.put(R.id.topText, 1);
        VIEWS_WITH_IDS.put(R.id.contentRegular, 2);
        VIEWS_WITH_IDS.put(R.id.bottomBar, 3);
        VIEWS_WITH_IDS.put(R.id.declineRegular, 4);
        VIEWS_WITH_IDS.put(R.id.acceptRegular, 5);
    }

    public PrivacyNoticeBinding(BindingComponent bindingComponent, View view)
    {
        // Six slots: index 0 holds the root LinearLayout and indices 1 to 5 hold the views listed
        // above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    private PrivacyNoticeBinding(BindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Slots 5, 2 and 4 are the accept button, the content WebView and the decline button.
        super(bindingComponent, view, (Button) bindings[5], (WebView) bindings[2], (Button) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // A single bit is enough because executeBindings has nothing to bind; any non-zero
            // value marks work as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int state)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue)
    {
        // Reports every variable id as handled without storing its value.
        return true;
    }
}
