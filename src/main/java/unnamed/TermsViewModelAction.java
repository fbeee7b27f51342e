package unnamed;

import android.app.Activity;

import com.torvodor.app.core.App;

/**
 * What rejecting the terms does: 0, for an update, ends the session, as the account can't be used
 * without the agreement; then, as for 1, the agreement's screen closes.
 */
public final class TermsViewModelAction implements Runnable {
    public final int kind;
    public final TermsViewModel viewModel;

    public TermsViewModelAction(int kind, TermsViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        if (kind == 0) {
            App.agreementRepository.clear();
            App.sessionManager.clear(true);
        }
        if (viewModel.context instanceof Activity) {
            ((Activity) viewModel.context).finish();
        }
    }
}
