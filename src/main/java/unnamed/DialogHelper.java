package unnamed;

/** The app's dialogs under another name: see DialogUtils. */
public final class DialogHelper extends DialogUtils {
}
