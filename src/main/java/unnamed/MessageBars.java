/*
 * make builds a TextView whose text is the optional title line, then the message, then, when an
 * action label is given, two spaces and that label. Only in that last case does a click run the
 * action, and any throwable it raises is logged. show adds the view to the activity's content view
 * at full width, pinned to the bottom.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Action;

/** A bar at the foot of a screen with a message, and an action when its text is given. */
public final class MessageBars {

    public static Bar make(Activity activity, int titleRes, String message, int actionRes, Action action) {
        TextView view = new TextView(activity);
        StringBuilder text = new StringBuilder();
        // A zero id means no title line; likewise a zero actionRes leaves the bar with no click
        // handling.
        if (titleRes != 0) {
            text.append(activity.getString(titleRes)).append('\n');
        }
        text.append(message);
        if (actionRes != 0) {
            // With message "Saved" and action label "Undo", the text reads "Saved  Undo". With a
            // title as well, the title comes first on its own line.
            text.append("  ").append(activity.getString(actionRes));
            view.setOnClickListener(v -> {
                try {
                    action.run();
                } catch (Throwable e) {
                    AppLogger.error(e, "Message bar action failed");
                }
            });
        }
        view.setText(text);
        // setPadding takes pixels, so the padding does not scale with screen density.
        view.setPadding(32, 24, 32, 24);
        view.setBackgroundColor(0xFF323232);
        view.setTextColor(0xFFFFFFFF);
        return new Bar(activity, view);
    }

    public static final class Bar {
        private final Activity activity;
        public final TextView view;

        Bar(Activity activity, TextView view) {
            this.activity = activity;
            this.view = view;
        }

        public Bar show() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // FrameLayout parameters let Gravity.BOTTOM place the bar at the foot of the content
            // view. Calling show again while the view is attached throws, since a view can have
            // only one parent.
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return this;
        }
    }
}
