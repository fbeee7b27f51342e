/*
 * Puts each formatted reading into the activity's value view, looking the view up again with
 * findViewById on every call.
 */
package unnamed;

import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.scanresult.ScanResultActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Shows the formatted reading in the scan result's value view. */
public final class GlucoseTextConsumer implements Consumer<String> {
    public final ScanResultActivity activity;

    public GlucoseTextConsumer(int kind, ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String text) {
        ((TextView) activity.findViewById(R.id.value)).setText(text);
    }
}
