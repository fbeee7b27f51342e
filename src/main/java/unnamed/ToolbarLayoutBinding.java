/*
 * Holds an included toolbar layout's root view and the toolbar inside it, both fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/** An included toolbar layout: its root and the toolbar in it. */
public final class ToolbarLayoutBinding {
    public final View root;
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(View root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
