/*
 * Runs after a terms choice: kind 0 first clears the stored agreements and the session, and every
 * kind then finishes the screen.
 */
package unnamed;

import android.app.Activity;

import com.torvodor.app.core.App;

/** What rejecting the terms does: 0 (an update) also ends the session; both close the screen. */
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
        // The screen is finished only when the view model's context is an Activity; otherwise
        // nothing closes.
        if (viewModel.context instanceof Activity) {
            ((Activity) viewModel.context).finish();
        }
    }
}
