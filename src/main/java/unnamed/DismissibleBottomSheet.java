/*
 * A bottom sheet fragment that shows a string resource passed in its arguments and closes through
 * a button.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** A bottom sheet with the message its "message" argument names and a close button. */
public class DismissibleBottomSheet extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, because the fragment adds the returned view
        // itself. Arguments must be set with "message" as a string resource id; an unset message
        // argument gives 0.
        View view = inflater.inflate(R.layout.dismissible_bottom_sheet, container, false);
        ((TextView) view.findViewById(R.id.sheet_message)).setText(getArguments().getInt("message"));
        // Clicks go through DispatchingClickListener, with this sheet as its target.
        view.findViewById(R.id.sheet_close).setOnClickListener(new DispatchingClickListener(8, this));
        return view;
    }

    public static final class Companion {
    }
}
