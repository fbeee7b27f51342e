/*
 * Binds the agreement checkbox layout. The public constructor maps the view tree into two slots
 * with the checkbox in slot 1. The private constructor keeps that checkbox, tags the root with
 * this binding and marks it dirty. The binding has no variables or observable fields, so
 * executeBindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.freestylelibre.app.cl.R;

/** The agreement's "I have read it" checkbox, included in the agreement layout. */
public final class AgreementCheckboxBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final CheckBox checkbox;
    /**
     * Starts nonzero so pending work is reported before the first bind: 1 means a bind is pending
     * and 0 means bound.
     */
    private long dirtyFlags = -1L;

    static {
        // Puts the checkbox id in slot 1 of the array that mapBindings fills.
        VIEWS_WITH_IDS.put(R.id.agreementCheckbox, 1);
    }

    public AgreementCheckboxBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }

    private AgreementCheckboxBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        checkbox = (CheckBox) bindings[1];
        // The dataBinding tag lets this binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and value without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
