/*
 * Lets an object build its own dialog for a screen from the actions its buttons should run; only
 * extraAction may be null.
 */
package unnamed

/** Something that can show itself as a dialog on a screen; null when it has none. */
interface DialogSource {
    fun buildDialog(
        context: BaseActivity?,
        extraAction: (() -> Unit)?,
        negativeAction: () -> Unit,
        positiveAction: () -> Unit,
    ): AppDialogs.Dialog?
}
