// Stand-in for the AndroidX linear layout manager: the app's lists are all vertical (1), as RecyclerView stacks them.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The orientation is ignored, so items always stack vertically.
     */
    public LinearLayoutManager(int orientation) {
    }

    public LinearLayoutManager(Context context) {
    }
}
