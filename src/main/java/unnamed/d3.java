package unnamed;

import android.view.View;

import androidx.navigation.NavController;

/** Toolbar back of the insulin pens screen: one step up in its navigation. */
public final class d3 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public d3(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((NavController) target).popBackStack();
    }
}
