package unnamed;

import android.view.View;

/** Toolbar button of a drawer screen without back button: opens or closes the drawer. */
public final class x2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public x2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((NavigationActivity) target).onNavigationClick();
    }
}
