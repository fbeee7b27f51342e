// Stand-in for the AndroidX pager: shows one page of its adapter at a time and turns pages by swiping.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPager2 extends FrameLayout {
    private final int touchSlop;
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private float downX;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter's notify calls never reach this pager, since only RecyclerView listens to
        // them here; ViewPager2 updates its pages.
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // With no items, position 0 is still bound here, where ViewPager2 ignores the call; the
        // page also swaps without ViewPager2's smooth scroll.
        currentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        removeAllViews();
        RecyclerView.ViewHolder page = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(page, currentItem);
        addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    /** A swipe towards the start shows the next page, one towards the end the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
