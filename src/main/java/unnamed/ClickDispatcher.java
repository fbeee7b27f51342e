/*
 * Routes clicks from many screens through one listener class. The constructor fixes a kind and a
 * target object, and onClick switches on kind and casts target to the type that branch expects, so
 * a kind paired with the wrong target fails with a ClassCastException at click time. The branches
 * start activities, go back or finish, show agreement, info, confirm and calendar dialogs, toggle
 * glucose alarms with analytics, and pick between adding or editing a note. Any kind outside 0 to
 * 17 reaches the default branch, which treats target as a DatePickerDialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmsManager;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.account.RegistrationActivity;
import com.torvodor.app.ui.alarm.activity.AlarmGlucoseSettingsActivity;
import com.torvodor.app.ui.common.LogoutActivity;
import com.torvodor.app.ui.help.AutomaticGlucoseTutorialActivity;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;
import com.torvodor.app.ui.help.SendTroubleshootingDataOptInActivity;
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment;
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment;
import com.torvodor.app.ui.logbook.LogbookListFragment;
import com.torvodor.app.ui.notes.NotesEntryActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.torvodor.app.ui.scanresult.ScanResultActivity;
import com.torvodor.app.ui.scanresult.ScanResultDetailFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class ClickDispatcher implements View.OnClickListener {

  /**
   * Selects the onClick branch and so fixes the type that target must have.
   */
  public final int kind;

  /**
   * Screen, fragment or dialog that the chosen branch acts on; it is cast without a check.
   */
  public final Object target;

  public ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        AccountBenefitsActivity accountBenefitsActivity = (AccountBenefitsActivity) target;
        // The accountless sign-in type is recorded before either path runs, so it is set whether
        // the user goes back or on to login.
        App.sessionManager.setSignInType(SignInType.SIGNIN_ACCOUNTLESS);
        boolean booleanExtra = accountBenefitsActivity.getIntent().getBooleanExtra("signinCreateAccount", false);
        // A true signinCreateAccount extra means this screen was opened from the sign-in flow, so
        // the click only returns there; otherwise login starts with request code 1 and
        // createAccountSignin set.
        if (booleanExtra) {
          accountBenefitsActivity.onBackPressed();
        } else {
          LoginMode loginMode = LoginMode.NONE;
          ActivityLauncher.startForResult(
              AccountLoginActivity.Companion.createIntent(accountBenefitsActivity, R.string.normal_user_login_text, loginMode)
                  .putExtra("createAccountSignin", true),
              accountBenefitsActivity, 1);
        }
        return;
      case 1:
        AccountLoginActivity accountLoginActivity = (AccountLoginActivity) target;
        ArrayList arrayList = new ArrayList();
        AgreementModel agreement = App.agreementRepository.getAgreement(AgreementType.TERMS_OF_USE);
        if (agreement != null) {
          arrayList.add(agreement);
        }
        // The terms of use are shown only when the repository returns an agreement; a null result
        // leaves the list empty and the click does nothing.
        if (!arrayList.isEmpty()) {
          accountLoginActivity.showAgreement(AgreementType.TERMS_OF_USE);
          return;
        }
        return;
      case 2:
        RegistrationActivity registrationActivity = (RegistrationActivity) target;
        ArrayList arrayList2 = new ArrayList();
        AgreementModel agreement2 = App.agreementRepository.getAgreement(AgreementType.TERMS_OF_USE);
        if (agreement2 != null) {
          arrayList2.add(agreement2);
        }
        // Same rule as the login screen: with no stored terms-of-use agreement, the click has no
        // effect.
        if (!arrayList2.isEmpty()) {
          registrationActivity.showAgreement(AgreementType.TERMS_OF_USE);
          return;
        }
        return;
      case 3:
        AlarmGlucoseSettingsActivity alarmGlucoseSettingsActivity = (AlarmGlucoseSettingsActivity) target;
        // alarmConfig.enabled is read as the state to apply and is not changed here; the same
        // value drives the view, the alarm manager and the analytics.
        if (alarmGlucoseSettingsActivity.alarmConfig.enabled) {
          alarmGlucoseSettingsActivity.applyAlarmOn();
        } else {
          alarmGlucoseSettingsActivity.applyAlarmOff();
        }
        String alarmTitle = alarmGlucoseSettingsActivity.getString(alarmGlucoseSettingsActivity.titleIds[0]);
        boolean enabled = alarmGlucoseSettingsActivity.alarmConfig.enabled;
        String toggledTo = enabled ? "on" : "off";
        // isLowAlarm picks id 3 for the low alarm and id 2 for the high one.
        alarmGlucoseSettingsActivity.alarmsManager.setAlarmEnabled(!alarmGlucoseSettingsActivity.isLowAlarm ? 2 : 3, enabled);
        AnalyticsEvent event = alarmGlucoseSettingsActivity.analytics.event(alarmGlucoseSettingsActivity.isLowAlarm ? "didToggle_lowGlucoseAlarm" : "didToggle_highGlucoseAlarm");
        event.param("toggled_to", toggledTo);
        event.log();
        alarmGlucoseSettingsActivity.analytics.setProperty(alarmGlucoseSettingsActivity.isLowAlarm ? "low_glucose_alarm" : "high_glucose_alarm", toggledTo);
        // Signal loss is switched on only when the auto-enable flag is set and that alarm is still
        // off; clearing the flag afterwards makes this happen once, and an info dialog tells the
        // user.
        if (alarmGlucoseSettingsActivity.autoEnableSignalLoss.get().booleanValue()) {
          if (!AlarmsManager.state.signalLossEnabled) {
            alarmGlucoseSettingsActivity.alarmsManager.setAlarmEnabled(5, true);
            alarmGlucoseSettingsActivity.analytics.setProperty("signal_loss_alarm", String.valueOf(true));
            alarmGlucoseSettingsActivity.autoEnableSignalLoss.set(Boolean.FALSE);
            // The summary is set to the first title, and only on this auto-enable path.
            alarmGlucoseSettingsActivity.alarmConfig.summary = alarmTitle;
            alarmGlucoseSettingsActivity.signalLossDialog = DialogUtils.infoDialog(alarmGlucoseSettingsActivity, 0, R.string.alarm_config_signal_loss_auto_on, 0, NavigationHelper.DISMISS_LISTENER).show();
            return;
          }
          return;
        }
        return;
      case 4:
        LogoutActivity logoutActivity = (LogoutActivity) target;
        logoutActivity.trackEvent("account_signout");
        // Agreements and session are cleared only when the user confirms (ActivityDialogActions).
        logoutActivity.signOutDialog = DialogUtils.confirmDialog(logoutActivity, R.string.signOutDialog_title, R.string.signOutDialog_message, new ActivityDialogActions(3, logoutActivity)).show();
        return;
      case 5:
        DoNotDisturbTutorialActivity doNotDisturbTutorialActivity = (DoNotDisturbTutorialActivity) target;
        doNotDisturbTutorialActivity.onBackPressed();
        return;
      case 6:
        SendTroubleshootingDataOptInActivity sendTroubleshootingDataOptInActivity = (SendTroubleshootingDataOptInActivity) target;
        sendTroubleshootingDataOptInActivity.finish();
        return;
      case 7:
        NewInfoBottomSheet newInfoBottomSheet = (NewInfoBottomSheet) target;
        AppLogger.debug("Navigating to tutorial from new info bottom sheet");
        // The tutorial intent is built from the clicked view's context, and the shown flag is
        // stored through the host activity's base context before that activity starts the
        // tutorial.
        Intent tutorialIntent = AutomaticGlucoseTutorialActivity.defaultIntent(v.getContext(), false);
        Context context = newInfoBottomSheet.activity.getBaseContext();
        NewInfoBottomSheet.Companion.setShown(context, true);
        newInfoBottomSheet.activity.startActivity(tutorialIntent);
        return;
      case 8:
        NewSensorStartFragment newSensorStartFragment = (NewSensorStartFragment) target;
        newSensorStartFragment.analytics.event("didPress_howToScanNewSensor").log();
        // Logs the tutorial intent's description first, then starts the how-to-scan tutorial from
        // the fragment's activity.
        AppLogger.debug("StartingActivity: %s", TutorialIntents.describeHowToScan(newSensorStartFragment.getActivity()));
        newSensorStartFragment.startActivity(TutorialIntents.howToScanIntent(newSensorStartFragment.getActivity()));
        return;
      case 9:
        // Submits the insulin-pen agreement with true as its second argument.
        IPAgreementFragment.submitAgreement((IPAgreementFragment) target, true);
        return;
      case 10:
        IPSettingsInsulinFragment settingsInsulinFragment = (IPSettingsInsulinFragment) target;
        RecyclerView recyclerView = settingsInsulinFragment.recyclerViewLongActing;
        // Both views must already be set; if either is unset, the helper throws an
        // UninitializedPropertyAccessException naming it, so the throw null after it is never
        // reached.
        if (recyclerView != null) {
          ImageView imageView = settingsInsulinFragment.arrowLongActing;
          if (imageView != null) {
            IPSettingsInsulinFragment.toggleExpanded(settingsInsulinFragment, recyclerView, imageView);
            return;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrowLongActing");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("recyclerViewLongActing");
          throw null;
        }
      case 11:
        LogbookListFragment logbookListFragment = (LogbookListFragment) target;
        // The picker window is 90 days that include both ends: for current day 100, startDate is
        // day 11 and endDate is day 100.
        DateTime dateTime = logbookListFragment.currentDate;
        LocalDate startDate;
        if (dateTime != null) {
          startDate = dateTime.minusDays(89).toLocalDate();
        } else {
          startDate = null;
        }
        DateTime dateTime2 = logbookListFragment.currentDate;
        LocalDate endDate;
        if (dateTime2 != null) {
          endDate = dateTime2.toLocalDate();
        } else {
          endDate = null;
        }
        LogbookEntries logbookData = logbookListFragment.logbookData;
        // With no logbook data loaded, the click opens nothing.
        if (logbookData != null) {
          Iterable entryDates = CollectionsKt.toMutableList(logbookData.entriesByDay.keySet());
          ArrayList arrayList3 = new ArrayList();
          for (Object next : entryDates) {
            LocalDate entryDate = (LocalDate) next;
            // Only entry days inside the window are kept for highlighting; null keys are dropped.
            if (entryDate != null && !entryDate.isBefore(startDate) && !entryDate.isAfter(endDate)) {
              arrayList3.add(next);
            }
          }
          AppLogger.info("filteredEntryDates==%s", arrayList3);
          DateTime dateTime3 = logbookListFragment.currentDate;
          LocalDate maxDate;
          if (dateTime3 != null) {
            // maxDate is one day past endDate, so the picker allows the day after the current date
            // (day 101 in the example above).
            DateTime plusDays = dateTime3.plusDays(1);
            if (plusDays != null) {
              maxDate = plusDays.toLocalDate();
            } else {
              maxDate = null;
            }
          } else {
            maxDate = null;
          }
          LocalDate selectedDate = logbookListFragment.selectedDate;
          CalendarPickerDialog calendarPicker = new CalendarPickerDialog();
          calendarPicker.minDate = startDate;
          calendarPicker.maxDate = maxDate;
          calendarPicker.selectedDate = selectedDate;
          // Highlights are replaced only when some entry day falls in the window; otherwise the
          // picker keeps its defaults.
          if (!arrayList3.isEmpty()) {
            calendarPicker.highlightedDates.clear();
            calendarPicker.highlightedDates.addAll(arrayList3);
            calendarPicker.updateHighlightedDates();
          }
          // The logbook fragment is set as the picker's target with request code 0, and the picker
          // is shown only while that fragment is attached, since getParentFragmentManager needs an
          // attached fragment.
          calendarPicker.setTargetFragment(logbookListFragment, 0);
          if (logbookListFragment.isAdded()) {
            calendarPicker.show(logbookListFragment.getParentFragmentManager(), "calendar_picker");
            return;
          }
          return;
        }
        return;
      case 12:
        ClickHandlerHost.handleClick((ClickHandlerHost) target, v);
        return;
      case 13:
        ((ReminderListActivity) target).onClickAddReminder(v);
        return;
      case 14:
        ScanResultActivity scanResultActivity = (ScanResultActivity) target;
        RealTimeGlucose<DateTime> realTimeGlucose = scanResultActivity.currentGlucose;
        NoteEntity noteEntity;
        boolean hasMatchingNote;
        // A note matches only if one is loaded and its timestampUTC equals the current reading's
        // local timestamp in milliseconds; then that note is opened for editing, otherwise a new
        // note is started for the reading.
        if (realTimeGlucose != null && (noteEntity = scanResultActivity.currentNote) != null && noteEntity.timestampUTC == realTimeGlucose.getTimestampLocal().getMillis()) {
          hasMatchingNote = true;
        } else {
          hasMatchingNote = false;
        }
        Intent intent;
        if (hasMatchingNote) {
          intent = NotesEntryActivity.updateNoteIntent(scanResultActivity, scanResultActivity.currentNote, scanResultActivity.currentGlucose);
        } else {
          intent = NotesEntryActivity.addNoteIntent(scanResultActivity, scanResultActivity.currentGlucose);
        }
        AppLogger.debug("StartingActivity: %s", intent);
        // Request code 102 identifies the notes result when it comes back to this activity.
        scanResultActivity.startActivityForResult(intent, 102);
        return;
      case 15:
        ScanResultDetailFragment scanResultDetailFragment = (ScanResultDetailFragment) target;
        // The tag on taggedView chooses the info dialog; with no tag, or if buildInfoDialog
        // returns null, nothing is shown.
        ScanResultDetailFragment.InfoTag infoTag = (ScanResultDetailFragment.InfoTag) scanResultDetailFragment.taggedView.getTag();
        if (infoTag != null) {
          DialogUtils.DialogBuilder dialogBuilder = ScanResultDetailFragment.buildInfoDialog(scanResultDetailFragment, infoTag, scanResultDetailFragment.getActivity(), scanResultDetailFragment.glucose.getTimestampLocal());
          if (dialogBuilder != null) {
            dialogBuilder.show();
            return;
          }
          return;
        }
        return;
      case 16:
        ReportDetailFragment reportDetailFragment = (ReportDetailFragment) target;
        // Each known info title logs its own analytics event; any other title logs nothing, but
        // the dialog below still shows.
        switch (reportDetailFragment.getInfoTitle()) {
          case R.string.a1c_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_estimatedA1c").log();
            break;
          case R.string.average_glucose_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_averageGlucose").log();
            break;
          case R.string.daily_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_dailyGraph").log();
            break;
          case R.string.daily_patterns_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_dailyPatterns").log();
            break;
          case R.string.low_glucose_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_lowGlucoseEvents").log();
            break;
          case R.string.sensor_usage_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_sensorUsage").log();
            break;
          case R.string.time_in_target_info_title:
            reportDetailFragment.analytics.event("didPress_reports_info_timeInTarget").log();
            break;
        }
        // Uses ReportDialogActions(3), unlike the summary branch, which passes
        // ReportInfoDialogActions(1).
        DialogUtils.infoDialog(reportDetailFragment.getActivity(), reportDetailFragment.getInfoTitle(), reportDetailFragment.getInfoMessage(), reportDetailFragment.getInfoButtonText(), new ReportDialogActions(3)).show();
        return;
      case 17:
        ReportSummaryFragment reportSummaryFragment = (ReportSummaryFragment) target;
        // Same title-to-event mapping as the detail branch above.
        switch (reportSummaryFragment.getInfoTitle()) {
          case R.string.a1c_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_estimatedA1c").log();
            break;
          case R.string.average_glucose_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_averageGlucose").log();
            break;
          case R.string.daily_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_dailyGraph").log();
            break;
          case R.string.daily_patterns_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_dailyPatterns").log();
            break;
          case R.string.low_glucose_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_lowGlucoseEvents").log();
            break;
          case R.string.sensor_usage_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_sensorUsage").log();
            break;
          case R.string.time_in_target_info_title:
            reportSummaryFragment.analytics.event("didPress_reports_info_timeInTarget").log();
            break;
        }
        DialogUtils.infoDialog(reportSummaryFragment.getActivity(), reportSummaryFragment.getInfoTitle(), reportSummaryFragment.getInfoMessage(), reportSummaryFragment.getInfoButtonText(), new ReportInfoDialogActions(1)).show();
        return;
      default:
        DatePickerDialog datePickerDialog = (DatePickerDialog) target;
        // The date listener is notified before the dialog is dismissed.
        datePickerDialog.tryVibrate();
        datePickerDialog.notifyOnDateListener();
        datePickerDialog.dismiss();
        return;
    }
  }
}
