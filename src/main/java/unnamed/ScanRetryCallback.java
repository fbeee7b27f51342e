/*
 * Running it only sets the shared static PenScanPrompt.pending to true, so running it twice has
 * the same effect as once.
 */
package unnamed;

import com.torvodor.app.ui.common.PenScanActivity;

/** Runs once scanning restarted after a failed scan: the pen is asked for again. */
public final class ScanRetryCallback implements Runnable {
    public ScanRetryCallback(PenScanActivity activity, boolean showMessage) {
    }

    @Override
    public void run() {
        PenScanPrompt.pending = true;
    }
}
