// Stand-in for the AndroidX linear layout manager: stacks a list's items vertically (1) or horizontally (0).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }
}
