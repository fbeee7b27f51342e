/*
 * Opens a message dialog with the dose error title and text when the banner is clicked.
 */
package unnamed;

import android.view.View;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.notes.NotesEntryActivity;

/** A touch on the dose error banner explains the error. */
public final class ErrorBannerClickListener implements View.OnClickListener {
    public final NotesEntryActivity activity;

    public ErrorBannerClickListener(int kind, NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The shown dialog is stored in mErrorDialog, replacing any earlier reference held there.
        activity.mErrorDialog = DialogUtils.messageDialog(activity, R.string.doseErrorTitle, R.string.doseErrorMessage, null).show();
    }
}
