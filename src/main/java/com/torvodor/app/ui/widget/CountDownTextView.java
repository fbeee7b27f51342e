/*
 * Shows the time left until a set moment and counts it down once a second. setTargetTime cancels
 * any running timer, stores the target in milliseconds, and then either shows placeholder dashes
 * for a null target or calls startCountDown. startCountDown shows the remaining time at once, then
 * starts a one-second timer that rewrites the text on each tick and shows zero at the end.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.util.Locale;

/** Shows the time left until targetMillis as hh:mm:ss, counting down each second. */
public class CountDownTextView extends TextView {

    /**
     * Holds -1 while no target is set.
     */
    public long targetMillis = -1L;
    public CountDownTimer countDownTimer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cancelling first keeps an old timer from overwriting the text of the new target.
     */
    public void setTargetTime(DateTime target) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        targetMillis = target == null ? -1L : target.getMillis();
        if (target == null) {
            setText("--:--:--");
        } else {
            startCountDown();
        }
    }

    public void startCountDown() {
        // A target already in the past is clamped to 0 rather than giving a negative count.
        long left = Math.max(0L, targetMillis - System.currentTimeMillis());
        setText(format(left));
        countDownTimer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setText(format(0L));
            }
        }.start();
    }

    private static String format(long millis) {
        // Rounds up to whole seconds, so 1001 ms gives (1001 + 999) / 1000 = 2 and shows 00:00:02,
        // and only 0 ms shows 00:00:00. Hours are not wrapped, so 100 hours shows as 100:00:00.
        long seconds = (millis + 999L) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
