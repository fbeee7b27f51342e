/*
 * Base of a data binding that keeps the included banner and toolbar bindings plus a view model
 * field; subclasses set the model through setBindingBaseVM.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The settings layout's binding: its toolbar, its banner include and the view model it shows. */
public abstract class ActivityBindingBase extends ViewDataBinding {
    public final SingletonBannerBinding singletonBanner;
    public final ToolbarLayoutBinding toolbar;
    public BindingBaseViewModel bindingBaseVM;

    protected ActivityBindingBase(Object bindingComponent, View root, SingletonBannerBinding singletonBanner, ToolbarLayoutBinding toolbar) {
        // The 1 is the number of local observable fields ViewDataBinding tracks for change
        // listeners.
        super(bindingComponent, root, 1);
        this.singletonBanner = singletonBanner;
        this.toolbar = toolbar;
    }

    public abstract void setBindingBaseVM(BindingBaseViewModel bindingBaseVM);
}
