// Stand-in for the AndroidX list view: a scrolling ViewGroup that creates and binds its adapter's holders.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays out one holder per adapter position along its layout manager's axis (vertical without one)
 * and scrolls by dragging. h() adds an item decoration, i() a scroll listener.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private int contentSize;
    private float lastTouch;
    private boolean dragging;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            syncHolders();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int p = positionStart; p < positionStart + itemCount && p < holders.size(); p++) {
                adapter.bindViewHolder(holders.get(p), p);
            }
            requestLayout();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        syncHolders();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** addItemDecoration */
    public void h(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    /** addOnScrollListener */
    public void i(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Creates a holder for each new position (or a changed view type), drops the extra ones, and binds them all. */
    private void syncHolders() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                ViewHolder created = adapter.createViewHolder(this, viewType);
                if (holder != null) {
                    removeViewAt(position);
                    holders.set(position, created);
                } else {
                    holders.add(created);
                }
                addView(created.itemView, position);
                holder = created;
            }
            adapter.bindViewHolder(holder, position);
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        return layoutManager == null || layoutManager.canScrollVertically();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int padMain = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int padCross = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int main = padMain;
        int cross = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect insets = holders.get(index).decorInsets;
            insets.setEmpty();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                insets.left += offsets.left;
                insets.top += offsets.top;
                insets.right += offsets.right;
                insets.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int usedMain = vertical ? lp.topMargin + lp.bottomMargin + insets.top + insets.bottom
                    : lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int usedCross = vertical ? lp.leftMargin + lp.rightMargin + insets.left + insets.right
                    : lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int childMain = mainAxisSpec(mainSpec, padMain + usedMain, vertical ? lp.height : lp.width);
            int childCross = getChildMeasureSpec(crossSpec, padCross + usedCross, vertical ? lp.width : lp.height);
            if (vertical) {
                child.measure(childCross, childMain);
                main += child.getMeasuredHeight() + usedMain;
                cross = Math.max(cross, child.getMeasuredWidth() + usedCross);
            } else {
                child.measure(childMain, childCross);
                main += child.getMeasuredWidth() + usedMain;
                cross = Math.max(cross, child.getMeasuredHeight() + usedCross);
            }
        }
        contentSize = main;
        cross += padCross;
        setMeasuredDimension(resolveSize(vertical ? cross : main, widthSpec), resolveSize(vertical ? main : cross, heightSpec));
    }

    /** Along the scrolling axis a child takes its own size; match_parent takes the list's size. */
    private static int mainAxisSpec(int parentSpec, int used, int dimension) {
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        int size = Math.max(0, MeasureSpec.getSize(parentSpec) - used);
        if (dimension == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect insets = holders.get(index).decorInsets;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = vertical ? getPaddingLeft() + lp.leftMargin + insets.left : offset + lp.leftMargin + insets.left;
            int top = vertical ? offset + lp.topMargin + insets.top : getPaddingTop() + lp.topMargin + insets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            offset = vertical ? child.getBottom() + lp.bottomMargin + insets.bottom : child.getRight() + lp.rightMargin + insets.right;
        }
        scrollTo(getScrollX(), getScrollY());
    }

    /** Keeps the scroll inside the content and tells the scroll listeners how far it moved. */
    @Override
    public void scrollTo(int x, int y) {
        boolean vertical = isVertical();
        int max = Math.max(0, contentSize - (vertical ? getHeight() : getWidth()));
        int nx = vertical ? 0 : Math.max(0, Math.min(x, max));
        int ny = vertical ? Math.max(0, Math.min(y, max)) : 0;
        int dx = nx - getScrollX();
        int dy = ny - getScrollY();
        if (dx == 0 && dy == 0) {
            return;
        }
        super.scrollTo(nx, ny);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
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
        boolean vertical = isVertical();
        float position = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = lastTouch - position;
                if (!dragging && Math.abs(distance) > touchSlop) {
                    dragging = true;
                    notifyScrollState(1);
                }
                if (dragging) {
                    scrollBy(vertical ? 0 : (int) distance, vertical ? (int) distance : 0);
                    lastTouch = position;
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Hands out and fills the holders of a list; RecyclerView and ViewPager2 watch it for changes. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** getItemCount */
        public int f() {
            return getItemCount();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.viewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }
    }

    public abstract static class AdapterDataObserver {
        public abstract void onChanged();

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;
        final Rect decorInsets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Decides the axis the list stacks and scrolls along. */
    public abstract static class LayoutManager {
        public abstract boolean canScrollVertically();
    }

    /** Passed to decorations while the list measures and draws. */
    public static class State {
    }

    /** Adds space around each item (getItemOffsets) and draws under them (onDraw). */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.setEmpty();
        }

        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
