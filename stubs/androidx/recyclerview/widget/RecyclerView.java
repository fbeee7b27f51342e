// Stand-in for the AndroidX list view: a scrolling ViewGroup that creates and binds its adapter's holders.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Stacks one holder per adapter position vertically and scrolls by dragging. */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The layout manager is kept but never used, so items always stack vertically.
        // RecyclerView without one lays out nothing.
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** The adapter tells this list of its changes. */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        // A null adapter throws here, while RecyclerView accepts null to clear the list.
        adapter.list = this;
        syncHolders();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    private void syncHolders() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
        // Every position gets its own holder and is rebound on each change; RecyclerView creates
        // holders only for visible items and recycles them.
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                // The view type is always 0 here: getItemViewType is never asked, unlike
                // RecyclerView.
                holders.add(adapter.onCreateViewHolder(this, 0));
                addView(holders.get(position).itemView);
            }
            adapter.onBindViewHolder(holders.get(position), position);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padX = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        int width = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect insets = holders.get(index).decorInsets;
            insets.setEmpty();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, child, this, state);
                insets.left += offsets.left;
                insets.top += offsets.top;
                insets.right += offsets.right;
                insets.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int usedX = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            // Along the scroll a child with no fixed height takes its own
            child.measure(getChildMeasureSpec(widthSpec, padX + usedX, lp.width), getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, lp.height));
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            width = Math.max(width, child.getMeasuredWidth() + usedX);
        }
        contentHeight = height;
        setMeasuredDimension(resolveSize(width + padX, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect insets = holders.get(index).decorInsets;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin + insets.left;
            int y = top + lp.topMargin + insets.top;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            top = child.getBottom() + lp.bottomMargin + insets.bottom;
        }
        scrollTo(0, getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    private boolean trackDrag(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(lastY - y) > touchSlop) {
                    dragging = true;
                    // Only states 1 and 0 are reported, with no fling state 2 and no onScrolled
                    // calls, unlike RecyclerView.
                    notifyScrollState(1);
                }
                if (dragging) {
                    scrollBy(0, (int) (lastY - y));
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    notifyScrollState(0);
                }
                dragging = false;
                break;
        }
        return dragging;
    }

    private void notifyScrollState(int newState) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView list;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (list != null) {
                list.syncHolders();
            }
        }

        @SuppressWarnings("unchecked")
        public final void notifyItemChanged(int position) {
            if (list != null) {
                // The item is rebound at once; RecyclerView rebinds it at its next layout.
                onBindViewHolder((VH) list.holders.get(position), position);
                list.requestLayout();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        final Rect decorInsets = new Rect();

        public ViewHolder(View itemView) {
            // A null itemView is accepted here; RecyclerView.ViewHolder throws
            // IllegalArgumentException.
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.setEmpty();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
