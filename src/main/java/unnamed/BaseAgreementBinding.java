/*
 * Gives the agreement layout's binding its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The agreement layout's binding; its views are reached through the root. */
public abstract class BaseAgreementBinding extends ViewDataBinding {
    protected BaseAgreementBinding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding that this binding observes no fields for changes.
        super(bindingComponent, root, 0);
    }
}
