// Stand-in for the AndroidX coordinator layout: a frame that stacks its children, such as a bottom sheet over content.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Runs no child behaviors, unlike AndroidX's coordinator layout.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
