package unnamed;

import android.widget.Toast;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.common.PenScanActivity;

/** Runs once scanning restarted after a failed scan: asks for the pen again. */
public final class ScanRetryCallback implements Runnable {
    public final PenScanActivity activity;
    public final boolean showMessage;

    public ScanRetryCallback(PenScanActivity activity, boolean showMessage) {
        this.activity = activity;
        this.showMessage = showMessage;
    }

    @Override
    public void run() {
        PenScanPrompt.pending = true;
        if (showMessage) {
            Toast.makeText(activity, R.string.novo_error_scanFailed_message, Toast.LENGTH_LONG).show();
        }
    }
}
