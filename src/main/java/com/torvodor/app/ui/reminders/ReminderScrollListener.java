/*
 * Meant for a RecyclerView whose adapter is a TimerListPresenter; any other adapter fails the
 * cast.
 */
package com.torvodor.app.ui.reminders;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.TimerListPresenter;

/** Closes the row whose trashcan is showing once the list starts to scroll. */
public class ReminderScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        TimerListPresenter adapter = (TimerListPresenter) recyclerView.getAdapter();
        // State 0 is SCROLL_STATE_IDLE, so the row closes on dragging or settling but not when
        // scrolling stops.
        if (newState != 0 && adapter != null && adapter.openRow != null) {
            adapter.openRow.close();
        }
    }
}
