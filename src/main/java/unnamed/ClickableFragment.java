/*
 * Lets static helper code hand a view click to the fragment's own onClick.
 */
package unnamed;

import android.view.View;

/** A fragment that handles the clicks on its views itself. */
public interface ClickableFragment {
    void onClick(View view);

    static void onViewClicked(ClickableFragment fragment, View view) {
        fragment.onClick(view);
    }
}
