/*
 * Runs one of eight single-argument callbacks, chosen by the id given at construction, with target
 * holding the object each branch casts to its own type. Branches 0 and 1 are predicates returning
 * a Boolean, and the rest act and return Unit. They match a note to a glucose reading by
 * timestamp, match a pen dose to a pen id, wire a dialog's accept button, handle pen scan results
 * and scan errors, and drive navigation in the insulin pen settings and color selection screens.
 * Each id must be paired with the matching target and argument types, or the casts fail.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.freestylelibre.app.cl.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.ui.common.PenScanActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment;
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ActionDispatcher implements SingleArgFunction {
  /**
   * Selects the branch in invoke; any id above 6 falls to the color selection branch.
   */
  public final int id;

  public final Object target;

  public ActionDispatcher(int id, Object target) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke(Object value) {
    // Starts true, and only the timestamp branch can clear it, so case 0 returns true only when
    // the note's UTC millis equal the reading's.
    boolean matches = true;
    switch(this.id) {
      case 0: {
        RealTimeGlucose glucose = (RealTimeGlucose)this.target;
        NoteEntity note = (NoteEntity)value;
        if(note.timestampUTC != ((DateTime) glucose.getTimestampUTC()).getMillis()) {
          matches = false;
        }

        return Boolean.valueOf(matches);
      }
      case 1: {
        Integer penId = (Integer)this.target;
        PenDoseEntity dose = (PenDoseEntity)value;
        PenEntity pen = dose.getPen();
        Integer dosePenId;
        // A dose without a pen yields a null id, which areEqual matches only when the target id is
        // also null.
        if(pen != null) {
          dosePenId = Integer.valueOf(pen.getPenId());
        } else {
          dosePenId = null;
        }

        return Boolean.valueOf(Intrinsics.areEqual(dosePenId, penId));
      }
      case 2: {
        SuspendFunction2 listener = (SuspendFunction2) this.target;
        AlertDialog dialog = (AlertDialog)value;
        // With no listener the dialog becomes cancelable and its accept button gets a
        // DialogButtonAction(0); otherwise the given listener is attached unchanged.
        if(listener == null) {
          dialog.setCancelable(true);
          AppUtils.setAcceptClickListener(dialog, new DialogButtonAction(0));
        } else {
          AppUtils.setAcceptClickListener(dialog, listener);
        }

        return Unit.INSTANCE;
      }
      case 3: {
        PenScanActivity activity = (PenScanActivity)this.target;
        PenScanResults results = (PenScanResults)value;
        // Both pending jobs are cancelled first, so neither fires after a result arrives, whether
        // the scan succeeded or failed.
        JobUtils.cancel(activity.scanDebounceJob, "we only want one across multiple scans in a row");
        JobUtils.cancel(activity.progressDialogJob, "progressDialogPenScan - scan finished");
        AppLogger.info("OnResult for scan, success? " + results.success);
        // Success publishes the results through static fields before posting the UI task; failure
        // restarts scanning with a retry callback, but only when a scan coordinator exists.
        if(results.success) {
          App.penScanSucceeded = Boolean.TRUE;
          PenScanPrompt.pending = false;
          PenScanActivity.lastScanResults = results;
          activity.runOnUiThread(new UiTaskDispatcher(2, activity, results));
        } else {
          AppLogger.warn("Insulin pen scan failed; error=%s", results.error);
          ScanCoordinator coordinator = App.scanCoordinator;
          if(coordinator != null) {
            coordinator.restart(activity.scanListener, new ScanRetryCallback(activity, false));
          }
        }

        AppLogger.debug("[NFC] re-enabling NFC scanning");
        // Cleared after either outcome, releasing the busy flag.
        App.nfcScanBusy = false;
        return Unit.INSTANCE;
      }
      case 4: {
        InsulinPenWizardActivity activity = (InsulinPenWizardActivity)this.target;
        PenScanResults results = (PenScanResults)value;
        Dialog scanDialog = activity.scanDialog;
        if(scanDialog != null) {
          scanDialog.dismiss();
        }

        // For every error code, the dialog is dismissed and the in-progress flag cleared before
        // the error is classified.
        activity.scanInProgress = false;
        AppLogger.debug("onError");
        AppLogger.debug("Pen Error Code: %s", results.errorCode);
        int ordinal = results.errorCode.ordinal();
        String message;
        String title;
        // Error code ordinal 8 means an incompatible pen; ordinal 9 shows no dialog.
        if(ordinal != 8) {
          if(ordinal != 9) {
            EventLogService.logEvent(activity, 1010);
            message = activity.getString(R.string.novo_error_scanFailed_message);
            title = activity.getString(R.string.novo_error_scanFailed_title);
          } else {
            message = null;
            title = null;
          }
        } else {
          EventLogService.logEvent(activity, 1011);
          message = activity.getString(R.string.novo_incompatible_message);
          title = activity.getString(R.string.novo_incompatible_title);
        }

        // Title and message are both null only for ordinal 9, so every other code ends with a
        // caution dialog stored in errorDialog.
        if(title != null && message != null) {
          activity.errorDialog = DialogFactory.create(activity, title, message, R.drawable.ic_modal_caution, null).show();
        }

        AppLogger.debug("[NFC] scan process ended");
        App.nfcScanBusy = false;
        return Unit.INSTANCE;
      }
      case 5: {
        IPSettingsColorFragment fragment = (IPSettingsColorFragment)this.target;
        NavigationUtils.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
      }
      case 6: {
        IPSettingsHelpFragment fragment = (IPSettingsHelpFragment)this.target;
        NavigationHandle navigation = NavigationUtils.findNavController(fragment);
        navigation.navigate(R.id.action_insulinPenListFragment_to_IPScanHelpFragment, new Bundle());
        return Unit.INSTANCE;
      }
      default: {
        IPColorSelectionFragment fragment = (IPColorSelectionFragment)this.target;
        PenInfo penInfo = fragment.getSelectionState().penInfo;
        if(penInfo != null) {
          penInfo.color = fragment.selectedColor;
        }

        AppLogger.info(StringHelper.newBuilder("Selected color: ").append(fragment.selectedColor).toString());
        // The possibly updated penInfo is persisted and pen state 1 stored before navigating to
        // the next screen with the same scan results and pen info.
        PenSettingsStore.savePenInfo(fragment.requireContext(), fragment.getSelectionState().penInfo);
        PenSettingsStore.setPenState(fragment.requireContext(), 1);
        NavigationHandle navigation = NavigationUtils.findNavController(fragment);
        PenScanResults scanResults = fragment.getSelectionState().scanResults;
        PenInfo selectedPen = fragment.getSelectionState().penInfo;
        navigation.navigateTo(new IPColorSelectionDirections.ActionNext(scanResults, selectedPen));
        return Unit.INSTANCE;
      }
    }
  }
}
