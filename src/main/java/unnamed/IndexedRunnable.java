/*
 * Keeps the activity and the results untyped and casts them only when run. A value of the wrong
 * type therefore fails there with a ClassCastException, not at construction.
 */
package unnamed;

import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

/** Hands a pen scan to the insulin pens screen on the UI thread. */
public final class IndexedRunnable implements Runnable {
    private final Object activity;
    private final Object results;

    public IndexedRunnable(int caseId, Object activity, Object results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void run() {
        ((InsulinPenListActivity) activity).onScanResult((PenScanResults) results);
    }
}
