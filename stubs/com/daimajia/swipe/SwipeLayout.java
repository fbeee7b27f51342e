// Stand-in for the swipe layout: a row whose top (last) child slides aside to reveal the first child beneath it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A swipe towards the start opens the row by the width of the bottom view; one back closes it. */
public class SwipeLayout extends FrameLayout {
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;
    private float downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Told when a row's swipe opens or closes it. */
    public interface SwipeListener {
        /**
         * The library's SwipeListener also has onStartOpen, onStartClose, onUpdate and
         * onHandRelease, while this one has only onOpen and onClose.
         */
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void open() {
        if (open) {
            return;
        }
        open = true;
        // This jumps straight to the open offset, while the library's open() slides the surface
        // view there with an animation.
        getChildAt(1).setTranslationX(-getChildAt(0).getWidth());
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onOpen(this);
        }
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        getChildAt(1).setTranslationX(0);
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float dx = event.getX() - downX;
        boolean horizontal = event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
        if (horizontal) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return horizontal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                open();
            } else if (dx > touchSlop) {
                close();
            }
        }
        return true;
    }
}
