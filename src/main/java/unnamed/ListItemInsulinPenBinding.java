/*
 * Finds the row's views once by id and keeps the last values given to it. Each setter stores its
 * value and marks the binding dirty. executeBindings later copies all stored values into the views
 * at once, so the setters may be called in any order. hasPendingBindings reports the dirty flag,
 * which starts true, so a fresh row counts as unbound. The settings button and the info text and
 * icon are public for callers to wire.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** Binds one row of the insulin pens list: serial number, name, colour, insulin and last scan. */
public final class ListItemInsulinPenBinding extends ViewDataBinding {
    public final View settingsButton;
    public final TextView infoText;
    public final ImageView infoIcon;
    private final TextView serialNumberText, penNameText, insulinTypeText, lastScanText;
    private final View colorView;
    private String mSerialNumber, mPenName, mInsulinType, mLastScan;
    private Integer mColor;
    private boolean mDirty = true;

    private ListItemInsulinPenBinding(View view) {
        // No binding component and no observed fields, so onFieldChange never reports a change.
        super(null, view, 0);
        serialNumberText = view.findViewById(R.id.pen_serial_number);
        penNameText = view.findViewById(R.id.pen_name);
        colorView = view.findViewById(R.id.pen_color);
        insulinTypeText = view.findViewById(R.id.pen_insulin_type);
        lastScanText = view.findViewById(R.id.pen_last_scan);
        settingsButton = view.findViewById(R.id.settings_button);
        infoText = view.findViewById(R.id.info_text);
        infoIcon = view.findViewById(R.id.info_icon);
    }

    public static ListItemInsulinPenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ListItemInsulinPenBinding(inflater.inflate(R.layout.list_item_insulin_pen, parent, attachToParent));
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
        invalidateAll();
    }

    public void setPenName(String penName) {
        mPenName = penName;
        invalidateAll();
    }

    public void setColor(Integer color) {
        mColor = color;
        invalidateAll();
    }

    public void setInsulinType(String insulinType) {
        mInsulinType = insulinType;
        invalidateAll();
    }

    public void setLastScan(String lastScan) {
        mLastScan = lastScan;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are written, so a setter called during binding marks the
        // binding dirty again.
        mDirty = false;
        // Null strings show as empty text.
        serialNumberText.setText(mSerialNumber);
        penNameText.setText(mPenName);
        // A null colour leaves whatever background the view already has, so a reused row keeps its
        // earlier colour unless a colour is set.
        if (mColor != null) colorView.setBackgroundColor(mColor);
        insulinTypeText.setText(mInsulinType);
        lastScanText.setText(mLastScan);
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
