// Stand-in for androidx.appcompat.app.ActionBar, on the platform action bar, under the short names the code calls.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void x(int resId) {
        actionBar.setTitle(resId);
    }

    public void z() {
        actionBar.show();
    }

    public void g() {
        actionBar.hide();
    }

    public void s(int resId) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(resId);
    }
}
