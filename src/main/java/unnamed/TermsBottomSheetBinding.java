/*
 * Data binding for the terms bottom sheet. setVariable stores a TermsViewModel and marks the
 * binding dirty. executeBindings then reads the view model's title, subtitle, subtitle visibility
 * and subtext LiveData, registers an observer on each, and writes the values to the views. Each
 * later LiveData change comes in through onFieldChange, sets its own dirty bit and leads to a
 * partial rebind. The reject button routes through clickCallback to onRejectClicked, which asks
 * the view model to show a reject statement.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.cl.R;

import kotlin.jvm.internal.Intrinsics;

public final class TermsBottomSheetBinding extends BottomSheetBindingBase implements ClickCallback.ClickHandler
{
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Dirty bits: 1 title, 2 subtitle visibility, 4 subtitle, 8 subtext, 16 view model, 32 full
     * refresh; 64 and 128 record the visibility branch during executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final TextView subtextView;
    public final ClickCallback clickCallback;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.topText, 6);
        VIEWS_WITH_IDS.put(R.id.recyclerView_bottomSheet_items, 7);
        VIEWS_WITH_IDS.put(R.id.item_button_bottomSheet_view_arrow, 8);
        VIEWS_WITH_IDS.put(R.id.bottomBar, 9);
        VIEWS_WITH_IDS.put(R.id.acceptRegular, 10);
    }

    public TermsBottomSheetBinding(BindingComponent bindingComponent, View view)
    {
        // Eleven slots: indices 0 to 5 are tagged views in the layout, and 6 to 10 are the id-only
        // views listed above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEWS_WITH_IDS));
    }

    private TermsBottomSheetBinding(BindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Slot order here is 10 accept button, 0 root, 5 reject button, 3 subtitle container, 7
        // list, and 1 and 2 the two text views; slot 4 is the subtext view kept by this class.
        super(bindingComponent, view, (Button) bindings[10], (LinearLayout) bindings[0], (Button) bindings[5], (LinearLayout) bindings[3], (RecyclerView) bindings[7], (TextView) bindings[1], (TextView) bindings[2]);
        rootLayout.setTag(null);
        rejectButton.setTag(null);
        subtitleContainer.setTag(null);
        subtextView = (TextView) bindings[4];
        subtextView.setTag(null);
        subtitleView.setTag(null);
        titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Click id 1 identifies the reject button to onRejectClicked.
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue)
    {
        // Variable id 31 is the view model; any other id is reported as unhandled.
        if (31 != variableId) {
            return false;
        }

        viewModel = (TermsViewModel) variableValue;
        synchronized (this) {
            // Bit 16 is in every field mask (49, 50, 52, 56), so a new view model makes all four
            // fields be re-read and re-registered.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(31);
        requestRebind();
        return true;
    }

    @Override
    public final void onRejectClicked(int clickableId, View view)
    {
        TermsViewModel viewModel = this.viewModel;
        // With no view model set, a click does nothing.
        if (viewModel != null ? true : false)
        {
            // For an update, the statement is chosen by comparing the current screen title with
            // the two update titles. The combined terms-and-privacy statement is the fallback when
            // neither title matches or the title is null. When it is not an update, the view
            // model's rejectAction is used with the combined statement.
            if (Intrinsics.areEqual(viewModel.isUpdate, Boolean.TRUE))
            {
                int privacyNoticeTermsOfUseRejectStatement = R.string.privacyNoticeTermsOfUseRejectStatement;
                String title = viewModel.screenTitle.getValue();
                if (Intrinsics.areEqual(title, viewModel.context.getString(R.string.termsOfUseUpdateTitle)))
                    privacyNoticeTermsOfUseRejectStatement = R.string.termsOfUseRejectStatement;
                else if (Intrinsics.areEqual(title, viewModel.context.getString(R.string.privacyNoticeUpdateTitle)))
                    privacyNoticeTermsOfUseRejectStatement = R.string.privacyNoticeRejectStatement;
                viewModel.showRejectStatement(new TermsViewModelAction(0, viewModel), privacyNoticeTermsOfUseRejectStatement);
            }
            else viewModel.showRejectStatement(viewModel.rejectAction, R.string.privacyNoticeTermsOfUseRejectStatement);
        }
    }

    @Override
    public final void executeBindings()
    {
        String subtitle = null;
        String subtext = null;
        int visible = View.VISIBLE;
        String title = null;
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the
            // rebind set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermsViewModel viewModel = this.viewModel;
        // Mask 63 covers bits 1 to 32, and each field block below uses its own bit plus 16 and 32.
        // For example, a subtitle change sets 4, so only mask 52 matches and only the subtitle is
        // re-read.
        if ((63 & dirtyFlags) != 0)
        {
            if ((dirtyFlags & 49) != 0)
            {
                ObservableText obs = (viewModel != null) ? viewModel.title : null;

                // The registration slot numbers 0 to 3 must match the localFieldId cases in
                // onFieldChange().
                // Passing null drops the old observer when there is no view model.
                updateLiveDataRegistration(0, obs);
                if (obs != null) title = (String) obs.getValue();
            }
            if ((dirtyFlags & 50) != 0)
            {
                ObservableText obs = (viewModel != null) ? viewModel.subtitleVisible : null;
                updateLiveDataRegistration(1, obs);
                // safeUnbox turns a missing view model or a null value into false, which makes the
                // container INVISIBLE while keeping its layout space.
                boolean visibleBool = ViewDataBinding.safeUnbox(obs != null ? (java.lang.Boolean) obs.getValue() : null);
                if ((dirtyFlags & 50) != 0)
                    dirtyFlags |= visibleBool ? 128 : 64;

                visible = visibleBool ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 52) != 0)
            {
                ObservableText obs = (viewModel != null) ? viewModel.subtitle : null;
                updateLiveDataRegistration(2, obs);
                if (obs != null) subtitle = (String) obs.getValue();
            }
            if ((dirtyFlags & 56) != 0)
            {
                ObservableText obs = (viewModel != null) ? viewModel.subtext : null;
                updateLiveDataRegistration(3, obs);
                if (obs != null) subtext = (String) obs.getValue();
            }
        }
        // The click listener is set only on a full refresh (bit 32), because clickCallback never
        // changes.
        if ((dirtyFlags & 32) != 0) rejectButton.setOnClickListener(clickCallback);
        if ((dirtyFlags & 50) != 0) subtitleContainer.setVisibility(visible);
        if ((dirtyFlags & 56) != 0) TextViewBindingAdapter.setText(subtextView, subtext);
        if ((dirtyFlags & 52) != 0) TextViewBindingAdapter.setText(subtitleView, subtitle);
        if ((dirtyFlags & 49) != 0) TextViewBindingAdapter.setText(titleView, title);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // This assigns rather than ORs; bit 32 matches every mask, so all views are refreshed
            // and the listener is set.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int state)
    {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((LiveData) object, state);
            case 1:
                return onChangeViewModelSubtitleVisible((LiveData) object, state);
            case 2:
                return onChangeViewModelSubtitle((LiveData) object, state);
            case 3:
                return onChangeViewModelSubtext((LiveData) object, state);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(LiveData<?> liveData, int state)
    {
        boolean STATE_CHANGED = false;
        // Only state 0 sets bit 1 and reports a change, which lets the base class schedule a
        // rebind; other states are ignored.
        switch (state) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                STATE_CHANGED = true;
                break;
        }
        return STATE_CHANGED;
    }

    private boolean onChangeViewModelSubtitleVisible(LiveData<?> liveData, int state)
    {
        boolean STATE_CHANGED = false;
        // Same pattern as the title handler, setting bit 2 so that only the mask-50 block reruns.
        switch (state) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                STATE_CHANGED = true;
                break;
        }
        return STATE_CHANGED;
    }

    private boolean onChangeViewModelSubtitle(LiveData<?> liveData, int state)
    {
        boolean STATE_CHANGED = false;
        // Sets bit 4, which only mask 52 among the field masks matches.
        switch (state) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                STATE_CHANGED = true;
                break;
        }
        return STATE_CHANGED;
    }

    private boolean onChangeViewModelSubtext(LiveData<?> liveData, int state)
    {
        boolean STATE_CHANGED = false;
        // Sets bit 8, which only mask 56 among the field masks matches.
        switch (state) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                STATE_CHANGED = true;
                break;
        }
        return STATE_CHANGED;
    }
}
