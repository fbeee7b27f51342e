package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** Binds one row of the insulin pens list; dirty bits: 1 serial, 2 name, 4 colour, 8 insulin, 16 last scan. */
public final class ListItemInsulinPenBinding extends ViewDataBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        int[] ids = {R.id.pen_serial_number, R.id.pen_name, R.id.pen_color, R.id.pen_insulin_type, R.id.pen_last_scan,
                R.id.settings_button, R.id.info_text, R.id.info_icon};
        for (int i = 0; i < ids.length; i++) {
            VIEWS_WITH_IDS.put(ids[i], i + 1);
        }
    }

    public long mDirtyFlags = 31L;
    public final TextView serialNumberText;
    public final TextView penNameText;
    public final View colorView;
    public final TextView insulinTypeText;
    public final TextView lastScanText;
    public final View settingsButton;
    public final TextView infoText;
    public final ImageView infoIcon;
    public String mSerialNumber;
    public String mPenName;
    public Integer mColor;
    public String mInsulinType;
    public String mLastScan;

    public ListItemInsulinPenBinding(Object bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEWS_WITH_IDS));
    }

    private ListItemInsulinPenBinding(Object bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        serialNumberText = (TextView) bindings[1];
        penNameText = (TextView) bindings[2];
        colorView = (View) bindings[3];
        insulinTypeText = (TextView) bindings[4];
        lastScanText = (TextView) bindings[5];
        settingsButton = (View) bindings[6];
        infoText = (TextView) bindings[7];
        infoIcon = (ImageView) bindings[8];
        view.setTag(R.id.dataBinding, this);
    }

    public static ListItemInsulinPenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ListItemInsulinPenBinding(null, inflater.inflate(R.layout.list_item_insulin_pen, parent, attachToParent));
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
        markDirty(1L);
    }

    public void setPenName(String penName) {
        mPenName = penName;
        markDirty(2L);
    }

    public void setColor(Integer color) {
        mColor = color;
        markDirty(4L);
    }

    public void setInsulinType(String insulinType) {
        mInsulinType = insulinType;
        markDirty(8L);
    }

    public void setLastScan(String lastScan) {
        mLastScan = lastScan;
        markDirty(16L);
    }

    private void markDirty(long bit) {
        mDirtyFlags |= bit;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
        if ((dirtyFlags & 1L) != 0) serialNumberText.setText(mSerialNumber);
        if ((dirtyFlags & 2L) != 0) penNameText.setText(mPenName);
        if ((dirtyFlags & 4L) != 0 && mColor != null) colorView.setBackgroundColor(mColor);
        if ((dirtyFlags & 8L) != 0) insulinTypeText.setText(mInsulinType);
        if ((dirtyFlags & 16L) != 0) lastScanText.setText(mLastScan);
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirtyFlags != 0L;
    }

    @Override
    public void invalidateAll() {
        markDirty(31L);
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
