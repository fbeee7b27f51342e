/*
 * Base for the terms bottom sheet's generated binding, which holds its views in final fields set
 * once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The terms bottom sheet's binding: its views and the TermsViewModel it shows. */
public abstract class BottomSheetBindingBase extends ViewDataBinding {
    public final Button acceptButton;
    public final LinearLayout rootLayout;
    public final Button rejectButton;
    public final LinearLayout subtitleContainer;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Not final, so it stays null until it is assigned after construction.
     */
    public TermsViewModel viewModel;

    protected BottomSheetBindingBase(Object bindingComponent, View root, Button acceptButton, LinearLayout rootLayout, Button rejectButton,
            LinearLayout subtitleContainer, RecyclerView recyclerView, TextView subtitleView, TextView titleView) {
        // The 4 is the number of observable fields this binding tracks for changes.
        super(bindingComponent, root, 4);
        this.acceptButton = acceptButton;
        this.rootLayout = rootLayout;
        this.rejectButton = rejectButton;
        this.subtitleContainer = subtitleContainer;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
