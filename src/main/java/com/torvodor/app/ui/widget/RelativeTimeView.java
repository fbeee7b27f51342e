/*
 * Shows a time either as a clock time or, after setShowRelativeTime(true), as a span relative to
 * now counted in whole minutes.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A time, shown as it is or relative to now ("5 minutes ago"). */
public class RelativeTimeView extends TextView {
    private boolean showRelativeTime;

    public RelativeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only the next setTime call; text already shown is not redrawn.
     */
    public void setShowRelativeTime(boolean showRelativeTime) {
        this.showRelativeTime = showRelativeTime;
    }

    public void setTime(long millis) {
        setText(showRelativeTime
                ? DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                : DateUtils.formatDateTime(getContext(), millis, DateUtils.FORMAT_SHOW_TIME));
    }
}
