/*
 * Adds nothing of its own: it passes kind on, and its clicks dismiss the dialog.
 */
package unnamed;

/** The buttons of the report summary's info dialog; kind 1 closes the dialog. */
public final class ReportInfoDialogActions extends ReportDialogActions {

    public ReportInfoDialogActions(int kind) {
        super(kind);
    }
}
