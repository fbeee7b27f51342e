/*
 * Forwards a click to a shared handler together with a fixed id, so one handler can tell many
 * clickable views apart.
 */
package unnamed;

import android.view.View;

/** A binding's click listener that reports the click with its id to the binding's handler. */
public final class ClickCallback implements View.OnClickListener {
    public interface ClickHandler {
        void onRejectClicked(int clickableId, View view);
    }

    public final ClickHandler handler;
    /**
     * Set once and passed back unchanged on every click.
     */
    public final int clickableId;

    public ClickCallback(ClickHandler handler, int clickableId) {
        this.handler = handler;
        this.clickableId = clickableId;
    }

    @Override
    public void onClick(View view) {
        handler.onRejectClicked(clickableId, view);
    }
}
