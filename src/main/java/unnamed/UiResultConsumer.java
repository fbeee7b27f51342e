/*
 * A single RxJava Consumer that serves several screens: caseId picks the branch, and target is
 * cast to that branch's screen or view. The branches rerun a loading retry, enable an action
 * button with its result, show a loading state, advance the setup wizard, render a scan result,
 * fill the event log, and handle a version-check error; an unknown caseId does nothing. The type
 * of the incoming value depends on the branch, so each caseId must be paired with the matching
 * target and stream.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.common.VersionCheckActivity;
import com.torvodor.app.ui.help.EventLogActivity;
import com.torvodor.app.ui.scanresult.ScanResultActivity;
import com.torvodor.app.ui.scanresult.ScanResultDetailFragment;
import com.torvodor.app.ui.settings.SetupWizardActivity;
import com.torvodor.app.ui.widget.LoadingLayout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.joda.time.DateTime;

public final class UiResultConsumer
  implements Consumer<Object>
{
  /**
   * Selects the branch in accept, and so also fixes the expected types of target and of each
   * value.
   */
  public final int caseId;
  public final Object target;
  
  public UiResultConsumer(int caseId, Object target)
  {
    this.caseId = caseId;
    this.target = target;
  }
  
  @Override
  public final void accept(Object value) {
    switch (this.caseId) {
      default: {
        return;
      }
      // Ignores the value and only reruns the layout's retry action when one is set.
      case 6: {
        LoadingLayout loadingLayout = (LoadingLayout)this.target;
        RetryAction retryAction = loadingLayout.retryAction;
        if (retryAction != null) {
          retryAction.run();
        }
        return;
      }
      case 5: {
        ActionFragment actionFragment = (ActionFragment)this.target;
        ActionResult result = (ActionResult)value;
        View actionButton = actionFragment.actionButton;
        if (actionButton != null) {
          actionButton.setEnabled(true);
          // The listener is rebuilt for each result so a click acts on the latest value; with no
          // button the result is dropped.
          actionFragment.actionButton.setOnClickListener(new ActionClickListener(actionFragment, result, 1));
        }
        return;
      }
      case 4: {
        // Switches the fragment to its loading state whatever the value is.
        LoadingFragment loadingFragment = (LoadingFragment)this.target;
        loadingFragment.setLoadingState(LoadingLayout.State.LOADING);
        return;
      }
      case 3: {
        SetupWizardActivity setupWizardActivity = (SetupWizardActivity)this.target;
        // Moves to the step after currentStep; the value is ignored.
        setupWizardActivity.showStep(1 + setupWizardActivity.currentStep);
        return;
      }
      // Acts only on a non-null event whose state is a LoadedState; any other state leaves the
      // screen unchanged.
      case 2: {
        ScanResultActivity scanResultActivity = (ScanResultActivity)this.target;
        ScanResultEvent event = (ScanResultEvent)value;
        if (event != null) {
          LoadState state = event.state;
          if (state instanceof LoadedState) {
            ScanData data = (ScanData)((LoadedState)state).data;
            RealTimeGlucose<DateTime> realTimeGlucose = data.realTimeGlucose;
            // The reading is stored even when null, which later disables the note button and skips
            // the detail update.
            scanResultActivity.currentGlucose = realTimeGlucose;
            if (realTimeGlucose != null) {
              ScanResultDetailFragment fragment = scanResultActivity.detailFragment;
              fragment.glucose = realTimeGlucose;
              // The state comes from comparing the reading with the user's low and high thresholds
              // in the current units.
              GlucoseState glucoseState = fragment.glucoseState = GlucoseState.fromValue(realTimeGlucose.getGlucoseValue(),
                  fragment.glucoseSettings.lowThreshold.get().floatValue(),
                  fragment.glucoseSettings.highThreshold.get().floatValue(), fragment.glucoseSettings.units());
              fragment.glucoseStateView.setGlucoseState(glucoseState);
              fragment.glucoseValueView.setSensorGlucose(fragment.glucose, fragment.glucoseSettings);
              fragment.timeView.setShowRelativeTime(true);
              fragment.timeView.setTime(fragment.glucose.getTimestampLocal().getMillis());
              // The alarm view stays hidden unless the reading is a RealTimeGlucose.
              fragment.alarmView.setVisibility(View.GONE);
              SensorGlucose<DateTime> shownGlucose = fragment.glucose;
              // fragment.glucose was just set to the non-null RealTimeGlucose, so this branch runs
              // whenever a reading is present.
              if (shownGlucose instanceof RealTimeGlucose) {
                RealTimeGlucose<DateTime> alarmGlucose = (RealTimeGlucose<DateTime>)shownGlucose;
                // Text, tag and icon are cleared first so nothing from a previous reading remains.
                fragment.alarmView.setText(null);
                fragment.alarmView.setTag(null);
                fragment.alarmView.setCompoundDrawables(null, null, null, null);
                boolean showWarning;
                switch (alarmGlucose.getAlarm()) {
                  case LOW_GLUCOSE:
                    fragment.alarmView.setText(R.string.glucoseLow);
                    fragment.alarmView.setTag(ScanResultDetailFragment.AlarmTag.LOW);
                    showWarning = true;
                    break;
                  case PROJECTED_LOW_GLUCOSE:
                    fragment.alarmView.setText(R.string.glucoseGoingLow);
                    fragment.alarmView.setTag(ScanResultDetailFragment.AlarmTag.GOING_LOW);
                    showWarning = true;
                    break;
                  case PROJECTED_HIGH_GLUCOSE:
                    fragment.alarmView.setText(R.string.glucoseGoingHigh);
                    fragment.alarmView.setTag(ScanResultDetailFragment.AlarmTag.GOING_HIGH);
                    showWarning = true;
                    break;
                  case HIGH_GLUCOSE:
                    fragment.alarmView.setText(R.string.glucoseHigh);
                    fragment.alarmView.setTag(ScanResultDetailFragment.AlarmTag.HIGH);
                    showWarning = true;
                    break;
                  default:
                    // With no alarm, the in-range text is shown only for a NORMAL state; other
                    // states keep the empty text until the checks below.
                    if (fragment.glucoseState == GlucoseState.NORMAL) {
                      fragment.alarmView.setText(R.string.glucoseInRange);
                    }
                    showWarning = false;
                    break;
                }
                // An out-of-range state overrides the alarm text and tag. For example, a
                // PROJECTED_LOW_GLUCOSE alarm with a LOW state ends with the below-range text and
                // the tag LO.
                GlucoseState currentState = fragment.glucoseState;
                if (currentState == GlucoseState.LOW) {
                  fragment.alarmView.setText(TextResources.get(R.string.glucoseBelowRangeClean, fragment.requireContext()));
                  fragment.alarmView.setTag(ScanResultDetailFragment.AlarmTag.LO);
                  showWarning = true;
                } else if (currentState == GlucoseState.HIGH) {
                  fragment.alarmView.setText(TextResources.get(R.string.glucoseAboveRangeClean, fragment.requireContext()));
                  fragment.alarmView.setTag(ScanResultDetailFragment.AlarmTag.HI);
                  showWarning = true;
                }
                // Every alarm case and both out-of-range states add the warning icon at the start
                // of the text.
                if (showWarning) {
                  Context context = fragment.requireContext();
                  if (context != null) {
                    Resources resources = context.getResources();
                    Resources.Theme theme = context.getTheme();
                    Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_warning_white_small, theme);
                    fragment.alarmView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                  }
                }
                fragment.alarmView.setVisibility(View.VISIBLE);
              }
            }
            scanResultActivity.currentNote = data.note;
            // A note can be added only when a current reading exists.
            scanResultActivity.noteButton.setEnabled(scanResultActivity.currentGlucose != null);
            TextView noteButton = scanResultActivity.noteButton;
            RealTimeGlucose<DateTime> currentGlucose = scanResultActivity.currentGlucose;
            NoteEntity note;
            // An existing note belongs to this reading only if their timestamps match
            boolean hasNote = currentGlucose != null && (note = scanResultActivity.currentNote) != null
                && note.timestampUTC == currentGlucose.getTimestampLocal().getMillis();
            noteButton.setText(hasNote ? R.string.editNote : R.string.addNote);
            // Formats the value and units views asynchronously; GlucoseTextConsumer receives the
            // results and CommonUtils.onError receives the errors.
            Observable single = scanResultActivity.valueFormatter.format((TextView)scanResultActivity.findViewById(R.id.value),
                (TextView)scanResultActivity.findViewById(R.id.units));
            GlucoseTextConsumer consumer = new GlucoseTextConsumer(0, scanResultActivity);
            Consumer<Throwable> onError = CommonUtils::onError;
            CallbackObserver observer = new CallbackObserver<>(consumer, onError);
            single.subscribe(observer);
            // The observer is kept on the activity as the subscription handle.
            scanResultActivity.valueDisposable = observer;
          }
        }
        return;
      }
      case 1: {
        EventLogActivity eventLogActivity = (EventLogActivity)this.target;
        List list = (List)value;
        eventLogActivity.eventList.setAdapter(new EventLogActivity.EventLogAdapter(eventLogActivity, list));
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty list shows only the empty view and a
        // non-empty list shows only the list.
        eventLogActivity.eventList.setVisibility(list.isEmpty() ? 8 : 0);
        eventLogActivity.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
        return;
      }
      // Case 0 has no body and falls out of the switch into the version-check error handling
      // below; every other case returns first.
      case 0: 
    }
    VersionCheckActivity versionCheckActivity = (VersionCheckActivity)this.target;
    Throwable throwable = (Throwable)value;
    // Here the value must be a Throwable, which is classified into a service error code.
    ServiceError.Code code = ServiceError.Companion.fromThrowable(throwable);
    // An invalid-version error gets a dialog with confirm and cancel callbacks, built from that
    // code's title, message and action texts.
    if (code == ServiceError.Code.NS_INVALID_VERSION) {
      ConfirmCallback confirmCallback = new ConfirmCallback(1, versionCheckActivity);
      String title = ServiceErrorTexts.title(code);
      String message = ServiceErrorTexts.message(code, false);
      String action = ServiceErrorTexts.action(code);
      CancelCallback cancelCallback = new CancelCallback(2, versionCheckActivity);
      DialogBuilder.build(versionCheckActivity, title, message, action, R.string.ok, R.string.cancel, confirmCallback, cancelCallback).show();
      return;
    }
    // Any other error goes to the shared handler with a retry callback (id 7).
    RetryCallback retryCallback = new RetryCallback(7, versionCheckActivity);
    NavigationHelper.handleError(versionCheckActivity, throwable, retryCallback);
  }
}
