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

    public boolean mDirty;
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
    }

    public static ListItemNovopenBottomsheetScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ListItemNovopenBottomsheetScanBinding(null,
                inflater.inflate(R.layout.list_item_novopen_bottomsheet_scan, parent, attachToParent));
    }

    public void setItem(NovoPenScanItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        if (mItem != null) {
            titleText.setText(mItem.getTitle());
            detailText.setText(mItem.getDetail());
            detailText.setVisibility(mItem.getDetail() != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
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
