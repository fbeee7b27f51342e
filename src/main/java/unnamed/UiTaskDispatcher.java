/*
 * Wraps an activity and one set of pen scan results in a Runnable, so the hand-off can be posted
 * to another thread's queue; each run calls the activity's deliverScanResults with those results.
 */
package unnamed;

import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.ui.common.PenScanActivity;

/** Hands a successful pen scan to the scanning screen's fragment on the UI thread. */
public final class UiTaskDispatcher implements Runnable {
    private final PenScanActivity activity;
    private final PenScanResults results;

    public UiTaskDispatcher(int caseId, PenScanActivity activity, PenScanResults results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void run() {
        activity.deliverScanResults(results);
    }
}
