/*
 * A single callback for a screen whose dialog was confirmed.
 */
package unnamed;

/** A screen that is told when the user confirms its dialog. */
public interface DialogOwner {
    void onDialogConfirmed();
}
