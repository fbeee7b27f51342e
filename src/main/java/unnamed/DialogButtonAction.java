/*
 * Dismisses the dialog it is passed and returns Unit, so it can stand wherever a two-argument
 * button action is expected; the first argument must be a DialogInterface.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;

/** The default action of a dialog button: it closes the dialog. */
public final class DialogButtonAction implements TwoArgFunction {

    public DialogButtonAction(int kind) {
    }

    @Override
    public Object invoke(Object dialog, Object button) {
        ((DialogInterface) dialog).dismiss();
        return Unit.INSTANCE;
    }
}
