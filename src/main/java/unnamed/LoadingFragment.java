/*
 * loadingLayout must be assigned before setLoadingState, which only forwards the state to it.
 */
package unnamed;

import com.torvodor.app.ui.widget.LoadingLayout;

/** A screen whose content loads. */
public abstract class LoadingFragment extends BaseFragment {

    public LoadingLayout loadingLayout;

    public void setLoadingState(LoadingLayout.State state) {
        loadingLayout.setState(state);
    }
}
