package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** Binds one row of the pen screens' lists: the item's title, and its detail line when it has one. */
public final class ListItemNovopenBottomsheetScanBinding extends ViewDataBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.scan_item_title, 1);
        VIEWS_WITH_IDS.put(R.id.scan_item_detail, 2);
    }

    public long mDirtyFlags = -1L;
    public final TextView titleText;
    public final TextView detailText;
    public NovoPenScanItem mItem;

    public ListItemNovopenBottomsheetScanBinding(Object bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEWS_WITH_IDS));
    }

    private ListItemNovopenBottomsheetScanBinding(Object bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        titleText = (TextView) bindings[1];
        detailText = (TextView) bindings[2];
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ListItemNovopenBottomsheetScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ListItemNovopenBottomsheetScanBinding(null,
                inflater.inflate(R.layout.list_item_novopen_bottomsheet_scan, parent, attachToParent));
    }

    public void setItem(NovoPenScanItem item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        NovoPenScanItem item;
        synchronized (this) {
            item = mDirtyFlags != 0L ? mItem : null;
            mDirtyFlags = 0L;
        }
        if (item != null) {
            titleText.setText(item.getTitle());
            detailText.setText(item.getDetail());
            detailText.setVisibility(item.getDetail() != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean y(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
