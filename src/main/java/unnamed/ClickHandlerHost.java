/*
 * Lets static helper code route a view click to the screen's own handler.
 */
package unnamed;

import android.view.View;

/** A screen that handles the clicks on its views itself. */
public interface ClickHandlerHost {
    void onViewClicked(View view);

    static void handleClick(ClickHandlerHost host, View view) {
        host.onViewClicked(view);
    }
}
