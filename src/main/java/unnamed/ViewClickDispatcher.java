/*
 * One click listener class serves several buttons, and kind chooses the action: saving a manual
 * blood glucose entry, opening the sensor apply help, or opening the privacy notice.
 */
package unnamed;

import android.view.View;

/**
 * Routes a click by kind to one action on its target; the target must be the type that its case
 * casts to.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public ViewClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      // CASES
      case 9: {
        com.torvodor.app.ui.notes.ManualBgEntryActivity activity = (com.torvodor.app.ui.notes.ManualBgEntryActivity) target;
        String text = activity.bgNumberInput.getText().toString();
        // A value that BG_VALUE_PATTERN refuses shows the error and stores nothing.
        if (!com.torvodor.app.ui.notes.ManualBgEntryActivity.BG_VALUE_PATTERN.matcher(text).matches()) {
          activity.bgNumberInput.setError(activity.getString(com.freestylelibre.app.cl.R.string.manualBgError));
          return;
        }
        // The entry's time is the activity's chosen entryDateTime, or the click time when none was
        // set.
        new com.torvodor.app.database.ManualBgStore(activity).save(Integer.parseInt(text),
            activity.entryDateTime != null ? activity.entryDateTime : org.joda.time.DateTime.now());
        // RESULT_OK is set before finish so the calling screen learns that a reading was saved.
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
        return;
      }
      case 6: {
        // "How to apply" opens the sensor help at the first apply step.
        NewSensorStartFragment fragment = (NewSensorStartFragment) target;
        fragment.startActivity(TutorialIntents.sensorHelpIntent(fragment.getActivity(), "applySensor", 0));
        return;
      }
      case 4: {
        // The opt-in's "view privacy policy" opens the privacy notice.
        android.app.Activity activity = (android.app.Activity) target;
        activity.startActivity(com.torvodor.app.ui.agreements.AgreementBottomSheetActivity.Companion.createIntent(activity, AgreementType.PRIVACY_NOTICE));
        return;
      }
      // Any kind without a case ignores the click.
      default:
        return;
    }
  }
}
