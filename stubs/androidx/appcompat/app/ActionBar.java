// Stand-in for androidx.appcompat.app.ActionBar, on the platform action bar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(int resId) {
        actionBar.setTitle(resId);
    }

    public void show() {
        actionBar.show();
    }

    public void hide() {
        actionBar.hide();
    }

    /** Also shows the home button, which the app's screens always want with an indicator. */
    public void setHomeAsUpIndicator(int resId) {
        // AndroidX's setHomeAsUpIndicator leaves this option to a separate call.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(resId);
    }
}
