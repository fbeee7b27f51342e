// Stand-in for the AndroidX pager: shows one page of its adapter at a time and turns pages by swiping.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPager2 extends FrameLayout {
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final int touchSlop;
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private float downX;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pages.clear();
            setCurrentItem(currentItem);
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        pages.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item, kept within the adapter's pages; each page's holder is created and bound once. */
    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        currentItem = Math.max(0, Math.min(item, count - 1));
        removeAllViews();
        if (count == 0) {
            return;
        }
        RecyclerView.ViewHolder page = pages.get(currentItem);
        if (page == null) {
            page = adapter.createViewHolder(this, adapter.getItemViewType(currentItem));
            adapter.bindViewHolder(page, currentItem);
            pages.put(currentItem, page);
        }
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
