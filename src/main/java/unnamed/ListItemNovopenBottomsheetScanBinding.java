/*
 * Binds a row from one item. setItem stores the item and marks the binding dirty, and
 * executeBindings writes the title and the detail, hiding the detail view when the item has none.
 * A fresh binding has no pending bindings. An item must be set before the first bind, since
 * executeBindings reads it without a null check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** Binds one row of the pen screens' lists: the item's title, and its detail line when it has one. */
public final class ListItemNovopenBottomsheetScanBinding extends ViewDataBinding {
    private final TextView titleText, detailText;
    private NovoPenScanItem mItem;
    private boolean mDirty;

    private ListItemNovopenBottomsheetScanBinding(View view) {
        super(null, view, 0);
        titleText = view.findViewById(R.id.scan_item_title);
        detailText = view.findViewById(R.id.scan_item_detail);
    }

    public static ListItemNovopenBottomsheetScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ListItemNovopenBottomsheetScanBinding(inflater.inflate(R.layout.list_item_novopen_bottomsheet_scan, parent, attachToParent));
    }

    public void setItem(NovoPenScanItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        titleText.setText(mItem.getTitle());
        detailText.setText(mItem.getDetail());
        // GONE rather than INVISIBLE, so a row without a detail line takes no room for it.
        detailText.setVisibility(mItem.getDetail() != null ? View.VISIBLE : View.GONE);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
