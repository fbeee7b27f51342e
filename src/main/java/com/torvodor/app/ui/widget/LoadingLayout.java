/*
 * Switches a frame between three groups: its own content children, a centred progress bar, and a
 * centred error panel with a title, a message and a retry button. The constructor builds and adds
 * the bar and the panel. showError fills the panel's texts before switching to ERROR, or returns
 * to content when given null.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;

import unnamed.ErrorViewModel;
import unnamed.RetryAction;
import unnamed.UiResultConsumer;

/** Shows its content, a progress bar, or an error with a retry button. */
public class LoadingLayout extends FrameLayout {

    public enum State {
        LOADING,
        CONTENT,
        ERROR
    }

    public RetryAction retryAction;
    private final ProgressBar progressBar;
    private final LinearLayout errorPanel;
    private final TextView errorTitle;
    private final TextView errorMessage;
    private final Button retryButton;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        errorPanel = new LinearLayout(context);
        errorPanel.setOrientation(LinearLayout.VERTICAL);
        errorPanel.setGravity(Gravity.CENTER);
        errorTitle = new TextView(context);
        errorMessage = new TextView(context);
        retryButton = new Button(context);
        retryButton.setText(R.string.retry);
        // Each click builds a new UiResultConsumer of kind 6 around this layout and hands it the
        // clicked view.
        retryButton.setOnClickListener(v -> new UiResultConsumer(6, this).accept(v));
        errorPanel.addView(errorTitle);
        errorPanel.addView(errorMessage);
        errorPanel.addView(retryButton);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starting in CONTENT hides the bar and the panel, so children added later from the layout
        // are the only ones shown at first.
        setState(State.CONTENT);
    }

    public void setState(State state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child other than the bar and the panel counts as content, so exactly one group
            // is visible after each call.
            boolean shown = child == progressBar ? state == State.LOADING : child == errorPanel ? state == State.ERROR : state == State.CONTENT;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
        // Entering LOADING clears the old error text, so a later ERROR with no message set falls
        // back to the chart_error string.
        if (state == State.LOADING) {
            errorTitle.setText(null);
            errorMessage.setText(null);
        } else if (state == State.ERROR && errorMessage.getText().length() == 0) {
            errorMessage.setText(R.string.chart_error);
        }
        // Reads retryAction at call time, so setting the field later changes the button only at
        // the next setState.
        retryButton.setVisibility(retryAction != null ? VISIBLE : GONE);
    }

    public void showError(ErrorViewModel error) {
        if (error == null) {
            setState(State.CONTENT);
            return;
        }
        errorTitle.setText(error.title);
        errorMessage.setText(error.message);
        setState(State.ERROR);
    }
}
