/*
 * Three callbacks in one OneArgFunction, chosen by caseId, with receiver and argument captured at
 * construction: an error handler that shows a dialog, a step that attaches accept and cancel
 * handlers to a created AlertDialog, and a navigation to the pen rename screen. Each returns Unit.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment;

import kotlin.Unit;

public final class MultiBranchCallback implements OneArgFunction {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public MultiBranchCallback(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        String s = null;
        switch (this.caseId) {
            case 0: {
                ErrorDialogHost host = (ErrorDialogHost) this.receiver;
                ErrorDialogHost callbackHost = (ErrorDialogHost) this.argument;
                Throwable error = (Throwable) value;
                // Low storage gets its own message dialog, kept in host.dialog; any other error is
                // wrapped as NS_UNEXPECTED and shown through the shared error dialog, whose
                // callback gets both hosts. Both dialogs are built with a null context.
                if (error instanceof InsufficientSpaceException) {
                    host.dialog = Dialogs.createMessageDialog(null, 0, R.string.insufficientSpaceMessage, new IndexedCallback(0, host))
                            .show();
                } else {
                    UiHelpers.showErrorDialog(null, new AppError(AppError.Code.NS_UNEXPECTED, error), new IndexedPairCallback(0, callbackHost, host));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TwoArgFunction accept = (TwoArgFunction) this.receiver;
                TwoArgFunction cancel = (TwoArgFunction) this.argument;
                AlertDialog dialog = (AlertDialog) value;
                DialogButtons.setAcceptClickListener(dialog, accept);
                DialogButtons.setCancelClickListener(dialog, cancel);
                return Unit.INSTANCE;
            }
            default: {
                IPSettingsFragment fragment = (IPSettingsFragment) this.receiver;
                PenData data = (PenData) this.argument;
                NavigationController navController = UiHelpers.findNavController(fragment);
                // s is never assigned, so a missing PenData sends a null pen name while the serial
                // number still comes from the fragment's arguments.
                String name = data != null ? data.penName : s;
                String serialNumber = ((IPSettingsArgs) fragment.args.getValue()).penSerialNumber;
                Bundle bundle = new Bundle();
                bundle.putString("penName", name);
                bundle.putString("penSerialNumber", serialNumber);
                navController.navigate(R.id.action_IPSettingsFragment_to_IPSettingsNameFragment, bundle);
                return Unit.INSTANCE;
            }
        }
    }
}
