/*
 * Binds the about screen layout to typed view fields. A static table puts each identified view at
 * a fixed slot in the array that ViewDataBinding.mapBindings fills. The private constructor casts
 * those slots to their widget types and hands them to the superclass. There are no binding
 * variables or observed fields, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

public final class AboutBinding extends AbstractAboutBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; every read and write of it in this class happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        // Slots start at 2 because the constructor reads slot 0 as the root LinearLayout and slot
        // 1 as the toolbar. Each value put here must match the objArr index the constructor casts
        // for that view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.parent_layout, 2);
        sViewsWithIds.put(R.id.about_logo, 3);
        sViewsWithIds.put(R.id.appName, 4);
        sViewsWithIds.put(R.id.partOfFamilyText, 5);
        sViewsWithIds.put(R.id.softwareReleaseVersion, 6);
        sViewsWithIds.put(R.id.softwareFullVersion, 7);
        sViewsWithIds.put(R.id.registrationNumberLabel, 8);
        sViewsWithIds.put(R.id.registrationNumberValue, 9);
        sViewsWithIds.put(R.id.productStandardNumberLabel, 10);
        sViewsWithIds.put(R.id.productStandardNumberValue, 11);
        sViewsWithIds.put(R.id.last3sensors, 12);
        sViewsWithIds.put(R.id.osVersion, 13);
        sViewsWithIds.put(R.id.phoneModel, 14);
        sViewsWithIds.put(R.id.appCountry, 15);
        sViewsWithIds.put(R.id.customerSupport, 16);
        sViewsWithIds.put(R.id.medicalDeviceLabel, 17);
        sViewsWithIds.put(R.id.udiImage, 18);
        sViewsWithIds.put(R.id.udiValue, 19);
        sViewsWithIds.put(R.id.medicalDeviceImage, 20);
        sViewsWithIds.put(R.id.buildDateIcon, 21);
        sViewsWithIds.put(R.id.buildDateLabel, 22);
        sViewsWithIds.put(R.id.manufacturerAddressIcon, 23);
        sViewsWithIds.put(R.id.manufacturerAddress, 24);
        sViewsWithIds.put(R.id.ref_image, 25);
        sViewsWithIds.put(R.id.skuNumber, 26);
        sViewsWithIds.put(R.id.ch_rep_logo, 27);
        sViewsWithIds.put(R.id.ch_rep_address, 28);
        sViewsWithIds.put(R.id.ecrep_icon, 29);
        sViewsWithIds.put(R.id.mailingAddress, 30);
        sViewsWithIds.put(R.id.ceMark, 31);
        sViewsWithIds.put(R.id.ukcaMark, 32);
        sViewsWithIds.put(R.id.trademarkStatement, 33);
    }

    public AboutBinding(BindingComponent bindingComponent, View view) {
        // The 34 is the array size and must exceed the largest index in sViewsWithIds, which is
        // 33. Adding a view needs a new id entry, a larger size and a matching argument in the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, null, sViewsWithIds));
    }

    private AboutBinding(BindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 3
        // (about_logo) and the second is slot 15 (appCountry). Swapping an ImageView slot with a
        // TextView slot throws ClassCastException, but swapping two TextView slots silently binds
        // the wrong views.
        super(bindingComponent, view, (ImageView) objArr[3], (TextView) objArr[15], (TextView) objArr[4], (ImageView) objArr[21], (TextView) objArr[22], (ImageView) objArr[31], (TextView) objArr[28], (ImageView) objArr[27], (ImageView) objArr[29], (TextView) objArr[12], (TextView) objArr[30], (TextView) objArr[24], (ImageView) objArr[20], (TextView) objArr[17], (TextView) objArr[13], (TextView) objArr[5], (TextView) objArr[14], (TextView) objArr[10], (TextView) objArr[11], (TextView) objArr[8], (TextView) objArr[9], (TextView) objArr[26], (TextView) objArr[7], (TextView) objArr[6], (TextView) objArr[33], (ImageView) objArr[18], (TextView) objArr[19], (ImageView) objArr[32]);
        // All bits set marks everything dirty until the invalidateAll() call at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        Object toolbarView = objArr[1];
        if (toolbarView != null) {
            Toolbar toolbar = (Toolbar) (View) toolbarView;
        }
        ((LinearLayout) objArr[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty again before requestRebind() is called.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }
}
