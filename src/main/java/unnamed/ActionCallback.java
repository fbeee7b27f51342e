/*
 * Packs four unrelated callbacks behind one OneArgFunction, chosen by the caseId fixed at
 * construction, with receiver cast to a different type in each branch and the call argument read
 * per branch. Case 0 is a predicate on pen dose entities, case 1 handles a finished pen NFC scan,
 * case 2 opens contact support from the pen settings help screen, and any other id confirms the
 * insulin type choice and moves on. Every branch except case 0 returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.core.App;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.common.BaseActivity;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment;
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCallback implements OneArgFunction {
    public final int caseId;
    public final Object receiver;

    public ActionCallback(int caseId, Object receiver) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseId) {
            case 0: {
                PenDoseEntity entity = (PenDoseEntity) this.receiver;
                // True when the given entity's id differs from the receiver's, so it matches every
                // entity except one with the same id; for ids 5 and 5 it returns false.
                return ((PenDoseEntity) value).getId() != entity.getId();
            }
            case 1: {
                Activity activity = (BaseActivity) this.receiver;
                PenScanResults results = (PenScanResults) value;
                // The scan results reach the UI thread through IndexedRunnable, while the busy
                // flag below is cleared right away on the calling thread, so a new scan may be
                // allowed before that runnable has run.
                activity.runOnUiThread(new IndexedRunnable(2, activity, results));
                AppLogger.debug("[NFC] re-enabling NFC scanning");
                App.nfcScanBusy = false;
                return Unit.INSTANCE;
            }
            case 2: {
                IPSettingsHelpFragment fragment = (IPSettingsHelpFragment) this.receiver;
                NavigationController navController = UiHelpers.findNavController(fragment);
                String serialNumber = ((IPSettingsHelpArgs) fragment.args.getValue()).penSerialNumber;
                Bundle bundle = new Bundle();
                bundle.putString("penSerialNumber", serialNumber);
                navController.navigate(R.id.action_IPSettingsHelpFragment_to_ContactSupport, bundle);
                return Unit.INSTANCE;
            }
            default: {
                IPInsulinTypeSelectionFragment fragment = (IPInsulinTypeSelectionFragment) this.receiver;
                // Set even when no type is selected, in which case nothing is saved and no
                // navigation happens.
                fragment.typeConfirmed = true;
                InsulinType type = fragment.selectedType;
                if (type != null) {
                    AppUtils.savePenInfo(fragment.requireContext(), fragment.penInfo);
                    // A different insulin type invalidates the previously chosen brand
                    if (!Intrinsics.areEqual(fragment.selectedType, fragment.initialType)) {
                        fragment.selectedBrand = null;
                    }
                    NavigationController navController = UiHelpers.findNavController(fragment);
                    PenScanResults results = fragment.scanResults;
                    PenInfo info = fragment.penInfo;
                    // Read after the reset above, so a changed type carries a null brand into the
                    // next screen.
                    InsulinBrand brand = fragment.selectedBrand;
                    String name = fragment.penName;
                    navController.navigateTo(new InsulinTypeSelectionDirections.NextAction(results, brand, type, info, name));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
