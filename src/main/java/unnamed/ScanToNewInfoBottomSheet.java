/*
 * The constructor inflates the sheet and lays it over the whole activity at once, keeping its
 * overlay and coordinator for later use. A tap on close goes to a DispatchingClickListener of kind
 * 6.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;

/** A sheet laid over an activity's content. */
public final class ScanToNewInfoBottomSheet {
    public static final Companion Companion = new Companion();

    public final Activity activity;
    public CoordinatorLayout coordinatorLayout;
    public View overlayView;

    public ScanToNewInfoBottomSheet(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the MATCH_PARENT params given next decide its size.
        View sheet = activity.getLayoutInflater().inflate(R.layout.scan_to_new_info_bottom_sheet, null);
        activity.addContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView = sheet.findViewById(R.id.new_info_overlay);
        coordinatorLayout = sheet.findViewById(R.id.new_info_sheet);
        sheet.findViewById(R.id.new_info_close).setOnClickListener(new DispatchingClickListener(6, this));
        // The app-wide flag is set on every construction, as soon as the sheet is added.
        App.isNewInfoBottomSheetShown = true;
    }

    public static final class Companion {
        public void setClosedManually(Context context, boolean closed) {
            // Written to the plain settings file. Companion is one static instance, so Java
            // callers reach this through ScanToNewInfoBottomSheet.Companion.
            PrefsProvider.get(context, false).edit().putBoolean("scan_to_new_info_closed_manually", closed).apply();
        }
    }
}
