/*
 * Routes pen NFC results to one listener at a time. start replaces the reader's callback, and stop
 * removes it only for the listener that is current.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.penabstractionservice.nfc.PenNfcReader;
import com.freestylelibre.penabstractionservice.nfc.PenScanListener;
import com.torvodor.app.core.App;

/** Hands the pen reader's scans to the screen that listens, dropping them while one is handled (App.nfcScanBusy). */
public final class ScanCoordinator {
    private PenScanListener listener;

    public ScanCoordinator(Context context) {
    }

    public void start(PenScanListener listener) {
        this.listener = listener;
        PenNfcReader.setListener(results -> {
            if (App.nfcScanBusy) {
                AppLogger.debug("[NFC] scan dropped, the previous one is still handled");
                return;
            }
            // The flag is set before the listener runs, and scans are dropped for as long as it
            // stays true.
            App.nfcScanBusy = true;
            listener.onResult(results);
        });
    }

    public void stop(PenScanListener listener) {
        // A stale listener's stop, after another start, leaves the newer listener in place.
        if (this.listener == listener) {
            this.listener = null;
            PenNfcReader.setListener(null);
        }
    }

    public void restart(PenScanListener listener, Runnable onRestarted) {
        // Stopping with the field's own value always matches, even when it is null, so the reader
        // is cleared before the new listener starts.
        stop(this.listener);
        start(listener);
        onRestarted.run();
    }
}
