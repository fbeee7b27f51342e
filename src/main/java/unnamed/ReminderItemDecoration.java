/*
 * Reserves a fixed pixel gap below every row of a RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A one-dp gap under each reminder row, where the list's background shows as a divider. */
public class ReminderItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;

    public ReminderItemDecoration(Context context) {
        // One dp in pixels, rounded and at least 1: a density of 2.625 gives 3.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the last row gets a gap as well.
        outRect.set(0, 0, 0, height);
    }
}
