/*
 * Looks up the password field and the delete button once, from a delete-account root view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;

/** The views of the delete-account layout. */
public final class DeleteAccountBinding {
    public final View root;
    public final EditText passwordLayout;
    public final Button deleteButton;

    public DeleteAccountBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout lacks that id, so root must come from this
        // layout.
        passwordLayout = root.findViewById(R.id.password);
        deleteButton = root.findViewById(R.id.deleteAccount);
    }
}
