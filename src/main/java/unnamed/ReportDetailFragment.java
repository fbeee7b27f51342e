/*
 * Supplies the texts of an info dialog: the title and message come from a subclass's resource ids,
 * and the button text is always R.string.ok.
 */
package unnamed;

import com.freestylelibre.app.cl.R;

/** A report screen with an info button that explains the report in a dialog. */
public abstract class ReportDetailFragment extends ShareableChartFragment {

    public abstract int getInfoTitleResId();

    public abstract int getInfoMessageResId();

    public int getInfoTitle() {
        return getInfoTitleResId();
    }

    public int getInfoMessage() {
        return getInfoMessageResId();
    }

    public int getInfoButtonText() {
        return R.string.ok;
    }
}
