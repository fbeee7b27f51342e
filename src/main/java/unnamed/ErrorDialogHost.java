/*
 * Holds one public, mutable dialog reference; nothing here sets or clears it.
 */
package unnamed;

import android.app.AlertDialog;

/** Keeps the error dialog it shows, until the dialog is closed. */
public class ErrorDialogHost {
    public AlertDialog dialog;
}
