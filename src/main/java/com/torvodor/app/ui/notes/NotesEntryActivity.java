/*
 * Runs the screen that creates a new note or edits an existing one, launched through the static
 * intent factories with ACTION_INSERT or ACTION_EDIT and extras carrying a date, a glucose reading
 * or a note. onCreate binds the views and reads the extras to fix mDateTime and the scan
 * association. It checks a pen-dose note for dose errors, then wires checkbox, spinner and
 * text-field event streams to observers kept in mSubscriptions. The check methods and
 * TextChangeWatcher compare the widgets against the original note and set change and validity
 * flags, each ending in updateDoneButton. buildNote assembles a fresh NoteEntity from the widgets,
 * and onDestroy disposes every subscription and dismisses the dialogs. Notes carrying a pen dose
 * show a read-only dose and a dose-type spinner in place of the fast and slow insulin fields.
 */
package com.torvodor.app.ui.notes;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.freestylelibre.app.cl.R;
import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.ActionHandler;
import unnamed.ActivityConsumers;
import unnamed.AdapterFunctions;
import unnamed.AppComponent;
import unnamed.BaseActivity;
import unnamed.CallbackObserver;
import unnamed.Callbacks;
import unnamed.CarbFieldConsumer;
import unnamed.CarbRuleSources;
import unnamed.CarbUnit;
import unnamed.CheckFunctions;
import unnamed.CheckedChangeStream;
import unnamed.CheckedConsumers;
import unnamed.ClickMappers;
import unnamed.ClickStream;
import unnamed.CombineFunctions;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.ConfirmCallback;
import unnamed.DateTextFormatter;
import unnamed.DialogBuilder;
import unnamed.DiscardAction;
import unnamed.DiscardClickMapper;
import unnamed.DoneClickMapper;
import unnamed.DoseFormatter;
import unnamed.DoseHeaderFormatter;
import unnamed.EditTextEvents;
import unnamed.EmptyTextWatcher;
import unnamed.EntryConsumers;
import unnamed.EntryMappers;
import unnamed.ErrorBannerClickListener;
import unnamed.ErrorLogger;
import unnamed.EventStream;
import unnamed.ExerciseIntensity;
import unnamed.ExerciseIntensityAdapter;
import unnamed.ExerciseSpinnerListener;
import unnamed.FastInsulinConsumer;
import unnamed.FieldFunctions;
import unnamed.FirstValueStream;
import unnamed.FoodSpinnerListener;
import unnamed.FoodType;
import unnamed.FoodTypeAdapter;
import unnamed.GlucoseStateCalculator;
import unnamed.GlucoseThresholds;
import unnamed.HoursChangeListener;
import unnamed.InsulinLabels;
import unnamed.IntensityFunctions;
import unnamed.Log;
import unnamed.MappedStream;
import unnamed.MinutesChangeListener;
import unnamed.NoteConsumers;
import unnamed.NoteFilters;
import unnamed.NoteType;
import unnamed.NoteTypeLabelFormatter;
import unnamed.NumberFormatter;
import unnamed.SaveMappers;
import unnamed.SlowInsulinConsumer;
import unnamed.SpinnerSelectionStream;
import unnamed.StreamCombiner;
import unnamed.StreamSource;
import unnamed.Subscription;
import unnamed.TextChangeSource;
import unnamed.TextChecks;
import unnamed.TextMappers;
import unnamed.TextSetter;
import unnamed.Utilities;
import unnamed.ValidationFunctions;
import unnamed.ValueMappers;
import unnamed.ValueObserver;
import unnamed.ValueProvider;
import unnamed.ValueSpec;
import unnamed.ValueSubject;
import unnamed.ViewUtils;
import unnamed.VisibilityConsumer;
import unnamed.WrappedStream;
import unnamed.WrappedTextStream;

/**
 * The store, provider and scheduler fields assigned in inject are not declared here, so they come
 * from BaseActivity or one of its superclasses.
 */
public class NotesEntryActivity extends BaseActivity
{
    /**
     * Accepts optional digits, then optionally one separator (period, comma or the Arabic decimal
     * separator U+066B) with at most one digit after it. For example "12", "12.5", "12," and ""
     * match, while "12.55" and ".5." do not. The same expression is the servings pattern in
     * CarbInputRule.forCarbUnit.
     */
    public static final Pattern DIGITS_PATTERN = Pattern.compile("^\\d*([.,\u066B]\\d?)?$");

    // insulin pen views
    public GlucoseStateLayout mStateLayout;
    public GlucoseTrendView mTrendView;
    public TextView mScanResultTime, mNoteTime;
    public TextView mScanResultDate, mNoteDate;
    public ImageView mNai;
    public TextView mInsulinType, mDevice, mUnit;
    public ViewGroup mInsulinValuesGroup, mInsulinHeaderGroup;
    public Spinner mInsulinTypeSpinner, mPrimeTypeSpinner;

    // note detail layout
    public LinearLayout mNoteView;

    // food views
    public CheckBox mCbFoodNote;
    public ViewGroup mFoodGroup;
    public ViewGroup mFoodCarbGroup;
    public Spinner mSpinnerFoodType;
    public EditText mFoodCarbs;
    public TextView mCarbType;

    // fast insulin views
    public CheckBox mCbFastInsulinNote;
    public ViewGroup mFastInsulinGroup;
    public EditText mFastInsulinDose;
    public ViewGroup mFastGroupHeader, mFastGroupValue;

    // slow insulin views
    public CheckBox mCbSlowInsulinNote;
    public ViewGroup mSlowInsulinGroup;
    public EditText mSlowInsulinDose;
    public ViewGroup mSlowGroupHeader, mSlowGroupValue;

    // exercise views
    public CheckBox mCbExerciseNote;
    public ViewGroup mExerciseTagsGroup;
    public ViewGroup mExerciseTimeGroup;
    public Spinner mExerciseSpinner;
    public NumberPicker mExercisePickerHours;
    public NumberPicker mExercisePickerMinutes;

    // comment view
    public EditText mNoteComments;

    // buttons
    public Button mButtonDiscard, mButtonDone;

    // others
    public ViewGroup mNoteGroup;
    public TextView mNoteHeader;
    /**
     * Set to true only when the launching action is ACTION_EDIT, and it selects which rule
     * updateDoneButton applies.
     */
    public boolean mEditMode = false;

    // view state
    public NoteEntity mNote;
    /**
     * Scan reading passed with the CURRENT_GLUCOSE extra. When it is present and no real-time
     * reading is set, the header shows its glucose state, trend and time.
     */
    public CurrentGlucose<DateTime> mCurrentGlucose;
    public RealTimeGlucose<DateTime> mRealTimeGlucose;
    /**
     * Time the note belongs to, resolved in onCreate from the date extra, a reading's local
     * timestamp, the note's own UTC time or the current time. buildNote stores it only for new
     * notes.
     */
    public DateTime mDateTime;
    /**
     * True when a non-null reading extra was supplied or the edited note was already tied to a
     * scan, and copied into isAssociatedToScan by buildNote.
     */
    public boolean mAssociatedScan;
    /**
     * True only when the edited note carries a pen dose entity. It switches the screen between the
     * pen-dose layout and the manual fast and slow insulin fields.
     */
    public boolean hasPenDose = false;
    /**
     * The three dialogs stay null until shown, and onDestroy passes each one to
     * ViewUtils.dismissDialog.
     */
    public AlertDialog mErrorDialog = null;
    public AlertDialog mDialogBack = null;
    public AlertDialog mDialogOk = null;
    public TextView mActionBarTitle;
    public LinearLayout mErrorLayout;
    /**
     * Set in onCreate when one of the three pen dose error checks matches. The unit text and the
     * note header then show an unrecognised dose instead of the number.
     */
    public boolean mDoseError = false;

    // Subscription references
    public final ArrayList<Subscription> mSubscriptions = new ArrayList<>();

    public GlucoseThresholds mGlucoseThresholds;

    /**
     * Source of the carb unit. onCreate replaces it with a single-value stream of the note's own
     * unit when an edited note has food, before any stream is built from it.
     */
    public EventStream<CarbUnit> mCarbUnitStream;

    /**
     * Kept as a provider so the default serving size is read only when a new note needs it.
     */
    public ValueProvider<Float> mDefaultGramsServingSize;

    /**
     * Edit-mode change flags. Each is set by its check method or by TextChangeWatcher, and
     * updateDoneButton reads them.
     */
    public boolean mPenChanged = false;
    public boolean mFoodChanged = false;
    public boolean mExerciseChanged = false;
    public boolean mCommentChanged = false;
    /**
     * Validity flags start true, and updateDoneButton treats any false value as a reason to
     * disable Done.
     */
    public boolean mDoneValid = true;
    public boolean mFastInsulinValid = true;
    public boolean mSlowInsulinValid = true;
    /**
     * Change flags for the manual insulin fields, read only by the new-note branch of
     * updateDoneButton.
     */
    public boolean mFastInsulinChanged = false;
    public boolean mSlowInsulinChanged = false;
    /**
     * New-note flags that record whether the exercise or food checkbox is ticked, set by
     * checkExerciseChanged and checkFoodChanged when mNote is null.
     */
    public boolean mExerciseFlag = false;
    public boolean mFoodFlag = false;
    /**
     * Created only for pen-dose notes. checkPenChanged and buildNote read the selected NoteType
     * from it.
     */
    public NoteTypeLabelFormatter mDoseTypeAdapter;
    /**
     * Pen dose returned by the pen list screen. It is copied into mNote before that screen is
     * opened again and is compared in checkPenChanged.
     */
    public PenDoseEntity mSelectedPenDose = null;
    public FoodTypeAdapter mFoodTypeAdapter;
    public ExerciseIntensityAdapter mExerciseTypeAdapter;
    /**
     * Starts at NONE so the exercise time group gets a value before the user picks an intensity.
     */
    public final ValueSubject<ExerciseIntensity> mExerciseIntensityStream = ValueSubject.createWithDefault(ExerciseIntensity.NONE);
    /**
     * Starts at NONE and feeds mInputValidStream through FieldFunctions, which decides whether the
     * carb group is shown.
     */
    public final ValueSubject<FoodType> mFoodTypeSelectedStream = ValueSubject.createWithDefault(FoodType.NONE);
    /**
     * Combines the food checkbox changes with the selected food type. It drives the carb group's
     * visibility and the food validation stream.
     */
    public EventStream<Boolean> mInputValidStream;
    /**
     * Assigned only when the note has no pen dose, since createDoseValidation is called with them
     * only in that case.
     */
    public WrappedStream mRapidInsulinChecked;
    public WrappedStream mSlowInsulinChecked;
    /**
     * Serving size written into every built note. It comes from the edited note (0 if the note has
     * none) or from mDefaultGramsServingSize for a new note.
     */
    public float mServingSize;

    /**
     * The holder is cast straight to AppComponent, so any other ComponentHolder throws
     * ClassCastException. Most dependencies are resolved with get() here, while noteStoreProvider,
     * penDoseStoreProvider and the other providers are kept unresolved so their values are fetched
     * later.
     */
    @Override
    public final void inject(ComponentHolder holder) {
        AppComponent component = (AppComponent) holder;
        mBatteryRoutineStore = component.batteryRoutineStore.get();
        mCurrentGlucoseStore = component.currentGlucoseStore.get();
        mGlucoseReadingStore = component.glucoseReadingStore.get();
        mRealTimeGlucoseStore = component.realTimeGlucoseStore.get();
        mDateTimeFactory = component.dateTimeFactory.get();
        mNoteStoreProvider = component.noteStoreProvider;
        mDeviceStore = component.deviceStore.get();
        mMonitorDisplayNow = component.monitorDisplayNow.get();
        mRealtimeGlucoseSource = component.realtimeGlucoseSource.get();
        mScheduler = component.scheduler.get();
        mPenDoseStoreProvider = component.penDoseStoreProvider;
        mSensorStoreProvider = component.sensorStoreProvider;
        mSettingsProvider = component.settingsProvider;
        mAppPreferences = component.appPreferences.get();
        mAnalyticsProvider = component.analyticsProvider;
        mAlarmStore = component.alarmStore.get();
        mAlarmScheduler = component.alarmScheduler.get();
        mNotificationProvider = component.notificationProvider;
        mAppContext = component.appContext.get();
        AlarmManager alarmManager = component.alarmManager.get();
        mUserStore = component.userStore.get();
        mNetworkMonitor = component.networkMonitor.get();
        mTimeSource = component.timeSource.get();
        mAppConfig = component.appConfig.get();
        mActivityTimeSource = component.timeSource.get();
        mGlucoseThresholds = component.glucoseThresholds.get();
        mCarbUnitStream = component.carbUnitStream.get();
        mDefaultGramsServingSize = component.defaultGramsServingSize;
    }

    /**
     * Unlike the other factories, this one does not check context for null. onCreate reads the
     * DATE_TIME extra back with getSerializable.
     */
    public static Intent addNoteIntent(Context context, DateTime dateTime) {
        Intent intent = new Intent(context, NotesEntryActivity.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("com.freestylelibre.app.cl.extras.DATE_TIME", dateTime);
        return intent;
    }

    /**
     * Returns null for a null context, so callers must handle a missing intent. The real-time
     * reading both dates the note and links it to a scan.
     */
    public static Intent addNoteIntent(Context context, RealTimeGlucose<DateTime> realTimeGlucose) {
        if (context == null) return null;

        Intent intent = new Intent(context, NotesEntryActivity.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("com.freestylelibre.app.cl.extras.REALTIME_GLUCOSE", realTimeGlucose);
        return intent;
    }

    /**
     * Builds an ACTION_EDIT intent, which onCreate reads as edit mode. The note extra is processed
     * last there, so its own timestamp replaces the date passed here.
     */
    public static Intent updateNoteIntent(Context context, NoteEntity note, CurrentGlucose<DateTime> currentGlucose, DateTime dateTime) {
        if (null == context) return null;

        Intent intent = new Intent(context, NotesEntryActivity.class);
        intent.setAction(Intent.ACTION_EDIT);
        intent.putExtra("com.freestylelibre.app.cl.extras.NOTE", note);
        intent.putExtra("com.freestylelibre.app.cl.extras.CURRENT_GLUCOSE", currentGlucose);
        intent.putExtra("com.freestylelibre.app.cl.extras.DATE_TIME", dateTime);
        return intent;
    }

    /**
     * Returns null for a null context. The reading is used only for the header, because the note's
     * own time and association take over in onCreate.
     */
    public static Intent updateNoteIntent(Context context, NoteEntity note, RealTimeGlucose<DateTime> realTimeGlucose) {
        if (null == context) return null;

        Intent intent = new Intent(context, NotesEntryActivity.class);
        intent.setAction(Intent.ACTION_EDIT);
        intent.putExtra("com.freestylelibre.app.cl.extras.NOTE", note);
        intent.putExtra("com.freestylelibre.app.cl.extras.REALTIME_GLUCOSE", realTimeGlucose);
        return intent;
    }

    // Validation stream for an insulin dose field and its checkbox
    public static EventStream createDoseValidation(WrappedStream checkedChanges, EditText field) {
        // The dose text passes through a text mapper and then a value mapper. The resulting values
        // feed two separate check branches.
        TextChangeSource textChanges = EditTextEvents.textChanges(field);
        MappedStream texts = new MappedStream<>(textChanges, new TextMappers(8));
        MappedStream values = new MappedStream<>(texts, new ValueMappers(7));
        MappedStream valueChecks = new MappedStream<>(values, new EntryMappers(11));
        MappedStream fieldChecks = new MappedStream<>(values, new FieldFunctions(8));
        MappedStream combinedChecks = new MappedStream<>(fieldChecks, new CombineFunctions(7));
        // The value checks and the checkbox-derived stream are joined through ValidationFunctions,
        // the same combiner that ends the food validation chain in onCreate.
        return EventStream.combineAll(Arrays.asList(
                StreamCombiner.combine(valueChecks, combinedChecks),
                new MappedStream<>(checkedChanges, new CheckFunctions(7))),
                new ValidationFunctions(10));
    }

    /**
     * The order of steps matters. Views are bound first, then the extras fix the date and mode,
     * then the pen-dose or manual layout is chosen, and only then are the streams built from the
     * fields those steps set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, because the views below exist only once this
        // layout is inflated.
        setContentView(R.layout.noteentry_activity);

        mStateLayout = (GlucoseStateLayout) findViewById(R.id.scanResultState);
        mTrendView = (GlucoseTrendView) findViewById(R.id.scanResultTrend);

        mScanResultTime = (TextView) findViewById(R.id.scanResultTime);
        mNoteTime = (TextView) findViewById(R.id.noteTime);

        mScanResultDate = (TextView) findViewById(R.id.scanResultDate);
        mNoteDate = (TextView) findViewById(R.id.noteDate);

        mNai = (ImageView) findViewById(R.id.ic_nai);
        mInsulinType = (TextView) findViewById(R.id.txt_insulin_type_header);
        mDevice = (TextView) findViewById(R.id.txt_device);
        mUnit = (TextView) findViewById(R.id.txt_unit);
        mInsulinValuesGroup = (ViewGroup) findViewById(R.id.group_insulin_values);
        mInsulinHeaderGroup = (ViewGroup) findViewById(R.id.group_insulin_header);
        mInsulinTypeSpinner = (Spinner) findViewById(R.id.spinner_insulin_type);
        mPrimeTypeSpinner = (Spinner) findViewById(R.id.spinner_prime_type);

        mNoteView = (LinearLayout) findViewById(R.id.note_detail);

        mCbFoodNote = (CheckBox) findViewById(R.id.cbox_food_note);
        mFoodGroup = (ViewGroup) findViewById(R.id.group_food);
        mFoodCarbGroup = (ViewGroup) findViewById(R.id.foodCarbGroup);
        mSpinnerFoodType = (Spinner) findViewById(R.id.spinner_food_type);
        mFoodCarbs = (EditText) findViewById(R.id.etext_food_carbs);
        mCarbType = (TextView) findViewById(R.id.text_carb_type);

        mCbFastInsulinNote = (CheckBox) findViewById(R.id.cbox_fast_insulin_note);
        mFastInsulinGroup = (ViewGroup) findViewById(R.id.rapidInsulinGroup);
        mFastInsulinDose = (EditText) findViewById(R.id.rapidInsulinField);
        mFastGroupHeader = (ViewGroup) findViewById(R.id.rapid_insulin_group_header);
        mFastGroupValue = (ViewGroup) findViewById(R.id.rapid_insulin_group_value);

        mCbSlowInsulinNote = (CheckBox) findViewById(R.id.cbox_slow_insulin_note);
        mSlowInsulinGroup = (ViewGroup) findViewById(R.id.slowInsulinGroup);
        mSlowInsulinDose = (EditText) findViewById(R.id.slowInsulinField);
        mSlowGroupHeader = (ViewGroup) findViewById(R.id.slow_insulin_group_header);
        mSlowGroupValue = (ViewGroup) findViewById(R.id.slow_insulin_group_value);

        mCbExerciseNote = (CheckBox) findViewById(R.id.cbox_exercise_note);
        mExerciseTagsGroup = (ViewGroup) findViewById(R.id.group_exercise);
        mExerciseTimeGroup = (ViewGroup) findViewById(R.id.exerciseTimeGroup);
        mExerciseSpinner = (Spinner) findViewById(R.id.spinner_exercise_intensity);
        mExercisePickerHours = (NumberPicker) findViewById(R.id.picker_exercise_hours);
        mExercisePickerMinutes = (NumberPicker) findViewById(R.id.picker_exercise_minutes);

        mNoteComments = (EditText) findViewById(R.id.etext_note_comments);

        mButtonDiscard = (Button) findViewById(R.id.note_discard);
        mButtonDone = (Button) findViewById(R.id.note_done);

        mNoteGroup = (ViewGroup) findViewById(R.id.notedetail_header);
        mNoteHeader = (TextView) findViewById(R.id.noteHeaderTitle);
        mActionBarTitle = (TextView) findViewById(R.id.toolbar_actionbar_text_view);
        mErrorLayout = findViewById(R.id.dose_error_header);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar_center);

        // Done starts disabled. Edit mode re-enables it just below, and updateDoneButton
        // recomputes it after every change.
        mButtonDone.setEnabled(false);

        // Stops the framework from saving the picker values with the rest of the view hierarchy.
        // The values are saved and restored explicitly under "hours" and "minutes" in
        // onSaveInstanceState and onRestoreInstanceState.
        mExercisePickerHours.setSaveFromParentEnabled(false);
        mExercisePickerMinutes.setSaveFromParentEnabled(false);

        // extract data from bundle
        Bundle extras = getIntent().getExtras();

        // With a null action the title is never set and mEditMode stays false.
        String action = getIntent().getAction();
        if (action != null) {
            switch (action) {
                case Intent.ACTION_EDIT:
                    mEditMode = true;
                    mActionBarTitle.setText(getString(R.string.editNote));
                    mButtonDone.setEnabled(true);
                    break;

                default:
                    // add note mode
                    mEditMode = false;
                    mActionBarTitle.setText(getString(R.string.addNote));
                    break;
            }
        }
        if (extras != null) {
            // The date extra is read here as a Serializable, which is how addNoteIntent and
            // updateNoteIntent store it.
            if (extras.containsKey("com.freestylelibre.app.cl.extras.DATE_TIME")) {
                mDateTime = (DateTime) extras.getSerializable("com.freestylelibre.app.cl.extras.DATE_TIME");
            }
            // With a current glucose reading, the date comes from the DATE_TIME extra if present,
            // else from the reading's local timestamp, else from the current time in the default
            // zone.
            if (extras.containsKey("com.freestylelibre.app.cl.extras.CURRENT_GLUCOSE")) {
                mCurrentGlucose = extras.getParcelable("com.freestylelibre.app.cl.extras.CURRENT_GLUCOSE");
                if (mCurrentGlucose != null) {
                    // This second read of the same key uses getParcelable and overwrites the value
                    // taken above.
                    mDateTime = (DateTime) (Object) extras.getParcelable("com.freestylelibre.app.cl.extras.DATE_TIME");
                    if (mDateTime == null) {
                        mDateTime = mCurrentGlucose.getTimestampLocal();
                    }
                    if (mDateTime == null) {
                        mDateTime = DateTime.now().withZone(DateTimeZone.getDefault());
                    }
                    mAssociatedScan = true;
                } else {
                    // The key exists but holds null, so the note is dated now and mAssociatedScan
                    // stays false.
                    mDateTime = DateTime.now().withZone(DateTimeZone.getDefault());
                }
            } else {
                // A real-time reading is considered only when there is no current glucose key. Its
                // local timestamp is used with no fallback.
                if (extras.containsKey("com.freestylelibre.app.cl.extras.REALTIME_GLUCOSE")) {
                    mRealTimeGlucose = extras.getParcelable("com.freestylelibre.app.cl.extras.REALTIME_GLUCOSE");

                    if (mRealTimeGlucose != null) {
                        mDateTime = mRealTimeGlucose.getTimestampLocal();
                        mAssociatedScan = true;
                    } else {
                        mDateTime = DateTime.now().withZone(DateTimeZone.getDefault());
                    }
                }
            }
            // An edited note overrides the date and association chosen above: its UTC milliseconds
            // are shown in its stored zone ID. The discard button is relabelled as delete.
            if (extras.containsKey("com.freestylelibre.app.cl.extras.NOTE")) {
                mNote = (NoteEntity) extras.getParcelable("com.freestylelibre.app.cl.extras.NOTE");

                // if a note entity has been provided, use its datetime
                if (mNote != null) {
                    mDateTime = new DateTime(mNote.timestampUTC).withZone(DateTimeZone.forID(mNote.timeZoneLocal));
                    mAssociatedScan = mNote.isAssociatedToScan;
                    mButtonDiscard.setText(R.string.delete);
                }
            }
        }

        // The dose error banner stays hidden unless an error code is found below.
        mErrorLayout.setVisibility(View.GONE);

        // Error codes are tried in a fixed order (interrupted dose, big dose, sensor error) and
        // the first match wins. If none matches, or the note has no pen entity, the code is
        // DEFAULT and no banner appears.
        if (mNote != null && mNote.isPenDoseNote()) {
            PenDoseEntity pen = mNote.penDoseEntity;
            PenDoseErrors errorcode;

            if (pen != null) {
                // status codes checked against the dose for each error
                ArrayList<Integer> errors = new ArrayList<>();
                errors.add(2);
                errors.add(0);
                errors.add(5);
                ArrayList<PenDoseErrors> codes = new ArrayList<>();

                // interrupted dose error
                errorcode = PenDoseErrors.ST_INTERRUPTED_DOSE;
                // The big dose and sensor checks pass one more status value than this one. Both
                // lists are cleared and refilled before each check, so no entries carry over.
                if (!pen.hasError(errors, codes, errorcode)) {
                    // big dose error
                    errors.clear();
                    codes.clear();
                    errors.add(2);
                    errors.add(0);
                    errors.add(5);
                    errors.add(4);
                    errorcode = PenDoseErrors.ST_BIG_DOSE;
                    if (!pen.hasError(errors, codes, errorcode)) {
                        // sensor error
                        errors.clear();
                        codes.clear();
                        errors.add(2);
                        errors.add(0);
                        errors.add(5);
                        errors.add(4);
                        errorcode = PenDoseErrors.ST_SENSOR_ERR;
                        if (!pen.hasError(errors, codes, errorcode)) {
                            errorcode = PenDoseErrors.DEFAULT;
                        }
                    }
                }

            } else {
                // Without a pen dose entity there is nothing to check, so DEFAULT keeps the banner
                // hidden.
                errorcode = PenDoseErrors.DEFAULT;
            }

            Log.debug("Dose error : %s", errorcode.toString());

            if (errorcode != PenDoseErrors.DEFAULT) {
                Log.debug("Display error banner while editing the note");
                mErrorLayout.setVisibility(View.VISIBLE);
                mDoseError = true;
                // Only an errored dose gets a click listener on the banner.
                mErrorLayout.setOnClickListener(new ErrorBannerClickListener(14, this));
            }
        }

        // A missing date is only logged, and onCreate carries on.
        if (mDateTime == null) {
            Log.error(new Exception("mDateTime has not been set"));
        }

        if (null != mNote) {
            // From here on, hasPenDose selects between the pen-dose layout and the manual insulin
            // fields.
            hasPenDose = (mNote.penDoseEntity != null);
        }

        // The header shows a real-time reading (which also needs thresholds), else a current
        // glucose reading, else the plain note header. Missing range bounds are passed to the
        // calculator as 0.
        if (mStateLayout != null) {
            if (mRealTimeGlucose != null && mGlucoseThresholds != null && mTrendView != null && mNai != null) {
                double glucoseValue = mRealTimeGlucose.getGlucoseValue();
                Float rangeMin = mGlucoseThresholds.rangeMin.get();
                Float rangeMax = mGlucoseThresholds.rangeMax.get();
                mStateLayout.setGlucoseState(GlucoseStateCalculator.calculate(
                        glucoseValue,
                        rangeMin != null ? rangeMin : 0.0F,
                        rangeMax != null ? rangeMax : 0.0F,
                        mGlucoseThresholds.getUnit()));

                mTrendView.setSensorGlucose(mRealTimeGlucose, mGlucoseThresholds);

                // Scan readings fill the scan result date and time views. The no-reading branch
                // below fills the note header's own views instead.
                showDateTime(mScanResultDate, mScanResultTime, mDateTime);

                // The icon shown for a non-actionable reading stays hidden for actionable ones.
                if (!mRealTimeGlucose.isActionable()) {
                    mNai.setVisibility(View.VISIBLE);
                }
            } else if (mCurrentGlucose != null && mTrendView != null && mNai != null) {
                double glucoseValue = mCurrentGlucose.getGlucoseValue();
                Float rangeMin = mGlucoseThresholds.rangeMin.get();
                Float rangeMax = mGlucoseThresholds.rangeMax.get();
                mStateLayout.setGlucoseState(GlucoseStateCalculator.calculate(
                        glucoseValue,
                        rangeMin != null ? rangeMin : 0.0F,
                        rangeMax != null ? rangeMax : 0.0F,
                        mGlucoseThresholds.getUnit()));

                mTrendView.setCurrentGlucose(mCurrentGlucose, mGlucoseThresholds);

                showDateTime(mScanResultDate, mScanResultTime, mDateTime);

                if (!mCurrentGlucose.isActionable()) {
                    mNai.setVisibility(View.VISIBLE);
                }
            } else {
                // With no reading, the glucose state area is removed and the note header group
                // shows the pen dose summary from updateNoteHeader.
                mStateLayout.setVisibility(View.GONE);
                mNoteGroup.setVisibility(View.VISIBLE);

                updateNoteHeader();
                showDateTime(mNoteDate, mNoteTime, mDateTime);
            }
        }

        if (hasPenDose) {
            // Pen-dose notes relabel the discard button as cancel, which replaces the delete label
            // set above.
            mButtonDiscard.setText(R.string.cancel);

            PenDoseEntity penDoseEntity = mNote.penDoseEntity;

            // The insulin spinner holds a single item: the label of the pen dose's insulin type.
            ArrayList<String> types = new ArrayList<>();
            if (penDoseEntity != null) {
                types.add(InsulinLabels.getLabel(this, penDoseEntity.getInsulinType()));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.insulin_edit_list_item, types);
            mInsulinTypeSpinner.setAdapter(adapter);
            if(penDoseEntity != null) {
                mInsulinType.setText(getString(penDoseEntity.getInsulinNameRes()));
                mDevice.setText(penDoseEntity.getDeviceName());

                String unitString = getBaseContext().getString(R.string.unit);

                // An errored dose shows the "-- " placeholder with the plural unit word instead of
                // a number.
                String doseNotRecognizedString = "-- ";
                String units;
                if (mDoseError) {
                    units = doseNotRecognizedString + getBaseContext().getString(R.string.units_novo);
                } else {
                    // Doses above 1 switch to the plural unit string. For example, 2 units uses
                    // the plural string, while 1 unit or less keeps the singular one.
                    if (penDoseEntity.getDoseUnits() > 1) {
                        unitString = getString(R.string.units_novo);
                    }
                    units = DoseFormatter.format(penDoseEntity.getDoseUnits()) + " " + unitString;
                }
                mUnit.setText(units);
            }

            mDoseTypeAdapter = new NoteTypeLabelFormatter(this, this);
            mPrimeTypeSpinner.setAdapter(mDoseTypeAdapter);

            if (mNote != null) {
                if (mNote.hasDoseType())
                {
                    NoteType type = mNote.doseType;
                    if (type != null) {
                        int ordinal = type.ordinal();
                        // The spinner position is taken from the enum ordinal, so the adapter's
                        // item order must follow the NoteType declaration order.
                        mPrimeTypeSpinner.setSelection(ordinal);
                    }
                }
            } else {
                mServingSize = mDefaultGramsServingSize.get();
            }
            // Each dose-type selection is mapped through the adapter to its item and passed to
            // NoteConsumers. Its observer joins mSubscriptions for disposal.
            EventStream doseTypeSelections = new MappedStream<>(new SpinnerSelectionStream(mPrimeTypeSpinner),
                    new AdapterFunctions(6, mDoseTypeAdapter));
            CallbackObserver doseTypeObserver = new CallbackObserver<>(new NoteConsumers(this, 2), new ErrorLogger());
            doseTypeSelections.subscribe(doseTypeObserver);
            mSubscriptions.add(doseTypeObserver);

            // Touching the insulin spinner opens the pen list screen instead of a drop-down (see
            // penListTouchListener).
            mInsulinTypeSpinner.setOnTouchListener(penListTouchListener);
            mInsulinValuesGroup.setVisibility(View.VISIBLE);
            mInsulinHeaderGroup.setVisibility(View.VISIBLE);

            // Pen-dose notes hide the manual fast and slow insulin rows and show the insulin
            // header and values rows instead.
            mFastGroupValue.setVisibility(View.GONE);
            mFastGroupHeader.setVisibility(View.GONE);
            mSlowGroupHeader.setVisibility(View.GONE);
            mSlowGroupValue.setVisibility(View.GONE);
        }

        // food options
        mCbFoodNote.setChecked(false);
        mSpinnerFoodType.setSelection(0); // head items

        // Clear the carbs field
        mFoodCarbs.setText(null);
        mFoodCarbs.addTextChangedListener(new EmptyTextWatcher());
        mFoodTypeAdapter = new FoodTypeAdapter(this, this);
        mSpinnerFoodType.setAdapter(mFoodTypeAdapter);

        // An edited note without a serving size uses 0, so checkFoodChanged compares against 0 for
        // that case.
        if (mNote != null) {
            Float gramsServingSize = mNote.servingSize;
            if (gramsServingSize == null) {
                mServingSize = 0;
            } else {
                mServingSize = gramsServingSize;
            }
            if (mNote.hasFood()) {
                mCbFoodNote.setChecked(true);
                // The food spinner is selected by enum ordinal, so FoodTypeAdapter must list
                // FoodType in declaration order.
                mSpinnerFoodType.setSelection(mNote.foodType.ordinal());
                CarbUnit carbUnit = mNote.carbUnit;
                if (carbUnit != null) {
                    // Replacing the stream here, before the carb observers subscribe, makes every
                    // carb stream below use the note's saved unit.
                    mCarbUnitStream = EventStream.of(carbUnit);
                }
            }
        } else {
            mServingSize = mDefaultGramsServingSize.get();
        }
        mSpinnerFoodType.setOnItemSelectedListener(new FoodSpinnerListener(this));

        // skipInitialValue keeps the programmatic setChecked calls above from counting as user
        // changes.
        StreamSource cbFoodCheckChanges = new CheckedChangeStream(mCbFoodNote).skipInitialValue();
        EventStream foodCheckChanges = new WrappedStream<>(cbFoodCheckChanges);
        CallbackObserver foodCheckObserver = new CallbackObserver<>(new EntryConsumers(1, this), new FieldFunctions(0));
        foodCheckChanges.compose(ViewUtils.bindToView(mCbFoodNote)).subscribe(foodCheckObserver);
        mSubscriptions.add(foodCheckObserver);

        // Pairs the food checkbox changes with the mapped food type selection. The carb group's
        // visibility and the food validation below both depend on it.
        mInputValidStream = StreamCombiner.combine(foodCheckChanges,
                new MappedStream<>(mFoodTypeSelectedStream, new FieldFunctions(6)));

        Callbacks.ErrorCallback onError = Callbacks.ON_ERROR;

        CallbackObserver carbGroupObserver = new CallbackObserver<>(new VisibilityConsumer<>(8, mFoodCarbGroup), onError);
        mInputValidStream.compose(ViewUtils.bindToView(mFoodCarbGroup)).subscribe(carbGroupObserver);
        mSubscriptions.add(carbGroupObserver);

        // Each of the following observers reacts to the carb unit stream or the carbs text: one
        // configures the carbs field, one handles the text, one labels the unit and one applies
        // the unit's rule.
        CallbackObserver carbFieldObserver = new CallbackObserver<>(new CarbFieldConsumer(this, 2), onError);
        new MappedStream<>(mCarbUnitStream, new CombineFunctions(5))
                .compose(ViewUtils.bindToView(mFoodCarbs))
                .subscribe(carbFieldObserver);
        mSubscriptions.add(carbFieldObserver);

        CallbackObserver carbTextObserver = new CallbackObserver<>(new ActivityConsumers(this, 0), onError);
        new WrappedTextStream<>(EditTextEvents.textChanges(mFoodCarbs))
                .compose(ViewUtils.bindToView(mFoodCarbs))
                .subscribe(carbTextObserver);
        mSubscriptions.add(carbTextObserver);

        CallbackObserver carbTypeObserver = new CallbackObserver<>(new TextSetter(mCarbType, 0), onError);
        new MappedStream<>(mCarbUnitStream, new ValidationFunctions(3))
                .compose(ViewUtils.bindToView(mCarbType))
                .subscribe(carbTypeObserver);
        mSubscriptions.add(carbTypeObserver);

        CallbackObserver carbRuleObserver = new CallbackObserver<>(new NoteConsumers(this, 0), onError);
        new MappedStream<>(mCarbUnitStream, new AdapterFunctions(5, this))
                .compose(ViewUtils.bindToView(mFoodCarbs))
                .subscribe(carbRuleObserver);
        mSubscriptions.add(carbRuleObserver);

        // The manual insulin fields are configured only for notes without a pen dose. The pen-dose
        // layout never uses them.
        if (!hasPenDose) {
            boolean isFastInsulinDetected = (mNote != null && mNote.hasFastInsulin());
            boolean isSlowInsulinDected = (mNote != null && mNote.hasSlowInsulin());

            mCbFastInsulinNote.setChecked(isFastInsulinDetected);
            mCbSlowInsulinNote.setChecked(isSlowInsulinDected);

            // The key listener restricts typing to the characters listed in the
            // digits-and-separators string resource.
            mFastInsulinDose.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.editTextDigitsDecimalSeparators)));
            mFastInsulinDose.addTextChangedListener(new EmptyTextWatcher());

            mSlowInsulinDose.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.editTextDigitsDecimalSeparators)));
            mSlowInsulinDose.addTextChangedListener(new EmptyTextWatcher());

            if (isFastInsulinDetected) {
                // A stored dose of 0 leaves the field empty while the checkbox stays ticked.
                if (mNote.fastInsulinDose != 0) {
                    mFastInsulinDose.setText(NumberFormatter.format(mNote.fastInsulinDose));
                }
            }
            if (isSlowInsulinDected) {
                if (mNote.slowInsulinDose != 0) {
                    mSlowInsulinDose.setText(NumberFormatter.format(mNote.slowInsulinDose));
                }
            }

            // skipInitialValue keeps the setChecked calls above from emitting. The wrapped streams
            // are kept in fields because createDoseValidation consumes them later.
            StreamSource cbFastInsulinCheckChanges = new CheckedChangeStream(mCbFastInsulinNote).skipInitialValue();
            mRapidInsulinChecked = new WrappedStream<>(cbFastInsulinCheckChanges);

            CallbackObserver rapidCheckObserver = new CallbackObserver<>(new CheckedConsumers(this, 0), onError);
            mRapidInsulinChecked.compose(ViewUtils.bindToView(mFastInsulinGroup)).subscribe(rapidCheckObserver);
            mSubscriptions.add(rapidCheckObserver);

            StreamSource cbSlowInsulinCheckChanges = new CheckedChangeStream(mCbSlowInsulinNote).skipInitialValue();
            mSlowInsulinChecked = new WrappedStream<>(cbSlowInsulinCheckChanges);

            CallbackObserver slowCheckObserver = new CallbackObserver<>(new SlowInsulinConsumer(2, this), onError);
            mSlowInsulinChecked.compose(ViewUtils.bindToView(mSlowInsulinGroup)).subscribe(slowCheckObserver);
            mSubscriptions.add(slowCheckObserver);

            // Hides the pen-dose rows and shows the manual fast and slow insulin rows.
            mInsulinValuesGroup.setVisibility(View.GONE);
            mInsulinHeaderGroup.setVisibility(View.GONE);
            mFastGroupValue.setVisibility(View.VISIBLE);
            mFastGroupHeader.setVisibility(View.VISIBLE);
            mSlowGroupHeader.setVisibility(View.VISIBLE);
            mSlowGroupValue.setVisibility(View.VISIBLE);
        }

        // exercise options
        mCbExerciseNote.setChecked(false);
        mExerciseSpinner.setSelection(0); // Head item
        // Hours range from 0 to 12 and minutes from 0 to 59. Each picker shows plural-aware labels
        // built by setupPicker.
        setupPicker(mExercisePickerHours, 12, R.plurals.abbrevDurationHrs);
        setupPicker(mExercisePickerMinutes, 59, R.plurals.abbrevDurationMins);

        mExerciseTypeAdapter = new ExerciseIntensityAdapter(this, this);
        mExerciseSpinner.setAdapter(mExerciseTypeAdapter);
        mExercisePickerHours.setOnValueChangedListener(new HoursChangeListener(this));
        mExercisePickerMinutes.setOnValueChangedListener(new MinutesChangeListener(this));

        // The stored duration is split into the two pickers. For example, 135 minutes becomes 2
        // hours and 15 minutes.
        if ((mNote != null) && mNote.hasExercise()) {
            mCbExerciseNote.setChecked(true);

            mExerciseSpinner.setSelection(mNote.exerciseIntensity.ordinal());

            // Set duration fields
            mExercisePickerHours.setValue(mNote.exerciseMinutes / 60);
            mExercisePickerMinutes.setValue(mNote.exerciseMinutes % 60);
        }

        mExerciseSpinner.setOnItemSelectedListener(new ExerciseSpinnerListener(this));

        // The exercise time group's visibility follows the intensity stream, which starts at NONE.
        CallbackObserver exerciseTimeObserver = new CallbackObserver<>(new VisibilityConsumer<>(8, mExerciseTimeGroup), onError);
        new MappedStream<>(mExerciseIntensityStream, new IntensityFunctions(6))
                .compose(ViewUtils.bindToView(mExerciseTimeGroup))
                .subscribe(exerciseTimeObserver);
        mSubscriptions.add(exerciseTimeObserver);

        StreamSource cbExerciseCheckChanges = new CheckedChangeStream(mCbExerciseNote).skipInitialValue();
        EventStream exerciseCheckChanges = new WrappedStream<>(cbExerciseCheckChanges);
        // The exercise checkbox observer reports errors through Utilities rather than
        // Callbacks.ON_ERROR.
        CallbackObserver exerciseCheckObserver = new CallbackObserver<>(new CheckedConsumers(this, 1), new Utilities());
        exerciseCheckChanges.compose(ViewUtils.bindToView(mExerciseTagsGroup)).subscribe(exerciseCheckObserver);
        mSubscriptions.add(exerciseCheckObserver);

        // comment options
        mNoteComments.setHorizontallyScrolling(false);
        mNoteComments.setMaxLines(Integer.MAX_VALUE);
        mNoteComments.setText(null);

        // Without a note, or with a null comment, the original text is "", so any non-empty
        // comment counts as changed.
        String orgCommentText = "";
        if (null != mNote) {
            mNoteComments.setText(mNote.comment);
            orgCommentText = mNote.comment != null ? mNote.comment : "";
        }

        // The watcher is built with isComment true, so it updates mCommentChanged.
        mNoteComments.addTextChangedListener(new TextChangeWatcher(orgCommentText, true));

        // A second pipeline over the carbs text. Its value checks, its input and value checks
        // against the current carb unit, and the mapped mInputValidStream are all joined into one
        // food validation result.
        TextChangeSource foodCarbsTextChanges = EditTextEvents.textChanges(mFoodCarbs);
        MappedStream carbsTexts = new MappedStream<>(foodCarbsTextChanges, new ValidationFunctions(4));
        MappedStream carbsInputs = new MappedStream<>(carbsTexts, new TextMappers(7));
        MappedStream carbsValues = new MappedStream<>(carbsInputs, new ValueMappers(6));
        MappedStream carbsValueChecks = new MappedStream<>(carbsValues, new EntryMappers(10));

        EventStream carbsInputValidation = EventStream.combinePair(carbsInputs,
                new MappedStream<>(mCarbUnitStream, new FieldFunctions(7)), new CombineFunctions(6));
        EventStream carbsValueValidation = EventStream.combinePair(carbsValues,
                new MappedStream<>(mCarbUnitStream, new CheckFunctions(6)), new IntensityFunctions(7));

        EventStream foodValidationStream = EventStream.combineAll(Arrays.asList(
                StreamCombiner.combine(carbsValueValidation, carbsValueChecks, carbsInputValidation),
                new MappedStream<>(mInputValidStream, new ValidationFunctions(5))),
                new ValidationFunctions(10));

        // Each validation result is paired with the current carb unit's rule, and the pair goes to
        // NoteConsumers.
        MappedStream carbUnitRules = new MappedStream<>(mCarbUnitStream, new EntryMappers(9));
        CallbackObserver foodValidationObserver = new CallbackObserver<>(new NoteConsumers(this, 1), onError);
        EventStream.combinePair(new MappedStream<>(carbUnitRules, new SaveMappers(this, 0)), foodValidationStream, new ValueMappers(5))
                .compose(ViewUtils.bindToView(mFoodCarbs))
                .subscribe(foodValidationObserver);
        mSubscriptions.add(foodValidationObserver);

        // Pen-dose notes start with Done disabled and get no insulin validation. The other branch
        // validates each dose field together with its checkbox.
        if (hasPenDose) {
            mButtonDone.setEnabled(false);
        } else {
            EventStream rapidValidationStream = createDoseValidation(mRapidInsulinChecked, mFastInsulinDose);
            CallbackObserver rapidValidationObserver = new CallbackObserver<>(new FastInsulinConsumer(0, this), onError);
            new MappedStream<>(rapidValidationStream, new ClickMappers(this, 1))
                    .compose(ViewUtils.bindToView(mFastInsulinDose))
                    .subscribe(rapidValidationObserver);
            mSubscriptions.add(rapidValidationObserver);

            EventStream slowValidationStream = createDoseValidation(mSlowInsulinChecked, mSlowInsulinDose);
            CallbackObserver slowValidationObserver = new CallbackObserver<>(new ActivityConsumers(this, 2), onError);
            new MappedStream<>(slowValidationStream, new NoteFilters(this, 1))
                    .compose(ViewUtils.bindToView(mSlowInsulinDose))
                    .subscribe(slowValidationObserver);
            mSubscriptions.add(slowValidationObserver);
        }

        // Done clicks pass through two mappers and discard clicks through two. Both are merged,
        // filtered by NoteFilters and handled by a single observer.
        MappedStream doneClicks = new MappedStream<>(
                new MappedStream<>(new ClickStream(mButtonDone), new DoneClickMapper(5, this)),
                new SaveMappers(this, 1));

        MappedStream discardClicks = new MappedStream<>(new ClickStream(mButtonDiscard), new ClickMappers(this, 0));

        EventStream buttonActions = EventStream.merge(doneClicks, new MappedStream<>(discardClicks, new DiscardClickMapper(6, this)))
                .filter(new NoteFilters(this, 0));

        CallbackObserver buttonObserver = new CallbackObserver<>(new ActivityConsumers(this, 1), new CheckedConsumers(this, 2));
        buttonActions.compose(ViewUtils.bindToView(mButtonDone)).subscribe(buttonObserver);
        mSubscriptions.add(buttonObserver);
    }

    /**
     * Built when the activity is constructed, but it reads mNote and mSelectedPenDose only at
     * touch time. It always returns true, so the spinner never opens its own list.
     */
    public final View.OnTouchListener penListTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Copies the previously picked pen dose into mNote so the list screen starts from
                // the latest choice.
                if (mSelectedPenDose != null) {
                    mNote.penDoseEntity = mSelectedPenDose;
                }

                Intent intent = new Intent(getApplicationContext(), InsulinPenListActivity.class);
                intent.putExtra("com.freestylelibre.app.cl.extras.EDIT_NOTES", true);
                intent.putExtra("com.freestylelibre.app.cl.extras.NOTE", mNote);
                // Request code 100 is the only one onActivityResult handles.
                startActivityForResult(intent, 100);
            }
            return true;
        }
    };

    /**
     * Sets mExerciseChanged and then refreshes Done. The reason code is used only for logging.
     */
    public final void checkExerciseChanged() {
        boolean changed;
        int reason;
        if (mNote != null) {
            // For an edited note, toggling the checkbox is a change (reason 2). If the checkbox
            // and the note agree but exercise is off, nothing has changed.
            if (mCbExerciseNote.isChecked() != mNote.hasExercise()) {
                reason = 2;
                changed = true;
            } else if (!mCbExerciseNote.isChecked() || !mNote.hasExercise()) {
                changed = false;
                reason = 0;
            } else {
                // With both on, the intensity is compared first (reason 3), then the total
                // duration (reason 4). For example, a saved 90 minutes against pickers at 1 hour
                // and 30 minutes gives 1 * 60 + 30 = 90, so nothing has changed.
                ExerciseIntensity intensity = mExerciseTypeAdapter.getItem(mExerciseSpinner.getSelectedItemPosition());
                if (!mNote.exerciseIntensity.equals(intensity)) {
                    reason = 3;
                    changed = true;
                } else {
                    int exerciseMinutes = mNote.exerciseMinutes;
                    int minutes = mExercisePickerMinutes.getValue();
                    if (exerciseMinutes == mExercisePickerHours.getValue() * 60 + minutes) {
                        changed = false;
                        reason = 0;
                    } else {
                        reason = 4;
                        changed = true;
                    }
                }
            }
        } else {
            // New notes have nothing to compare against, so the ticked checkbox alone counts as a
            // change and is kept in mExerciseFlag.
            if (mCbExerciseNote.isChecked()) {
                mExerciseFlag = true;
                changed = true;
                reason = 1;
            } else {
                mExerciseFlag = false;
                changed = false;
                reason = 0;
            }
        }
        Log.debug("hasExersizeChanged " + changed + " (%d)", reason);
        // mExerciseChanged matters only in edit mode, while mExerciseFlag drives the new-note rule
        // in updateDoneButton.
        mExerciseChanged = changed;
        updateDoneButton();
    }

    /**
     * For an existing note, an empty carbs field counts as unchanged, text that cannot be parsed
     * counts as 0, and any carbs typed for a note saved without carbs count as a change. Serving
     * size is compared only when nothing else has changed. For a new note, mFoodFlag records
     * whether the food box is checked.
     */
    public final void checkFoodChanged() {
        int reason;
        boolean changed;
        if (mNote != null) {
            // A checkbox that disagrees with the saved note is a change. When both agree and the
            // box is unticked, nothing has changed.
            if (mCbFoodNote.isChecked() != mNote.hasFood()) {
                reason = 0;
                changed = true;
            } else if (!mCbFoodNote.isChecked()) {
                reason = 0;
                changed = false;
            } else if (mFoodTypeAdapter.getItem(mSpinnerFoodType.getSelectedItemPosition()) != mNote.foodType) {
                reason = 2;
                changed = true;
            } else {
                String carbsText = mFoodCarbs.getText().toString().trim();
                if (!carbsText.isEmpty()) {
                    Double parsed = CommonUtils.parseDouble(carbsText);
                    double carbs = parsed != null ? parsed : 0.0;
                    // For example, a saved 45.0 with the field showing "45" parses to 45.0 and is
                    // unchanged. With the field showing "abc", the value becomes 0, which differs
                    // from 45.0.
                    if (mNote.foodCarbs == null || mNote.foodCarbs.doubleValue() != carbs) {
                        reason = 3;
                        changed = true;
                    } else {
                        reason = 0;
                        changed = false;
                    }
                } else {
                    reason = 0;
                    changed = false;
                }
                // The serving size is compared only when no earlier test found a change (reason
                // 4).
                if (!changed && mServingSize != mNote.servingSize.floatValue()) {
                    reason = 4;
                    changed = true;
                }
            }
        } else {
            // For a new note, the food change and mFoodFlag both follow the checkbox.
            if (mCbFoodNote.isChecked()) {
                mFoodFlag = true;
                reason = 1;
                changed = true;
            } else {
                mFoodFlag = false;
                reason = 0;
                changed = false;
            }
        }
        Log.debug("hasFoodChanged = " + changed + " (%d)", reason);
        // The food text watcher and this check both write mFoodChanged, so the most recent one to
        // run decides it.
        mFoodChanged = changed;
        updateDoneButton();
    }

    /**
     * Only results from the pen list screen (request 100) are processed. A returned note with a
     * pen dose becomes mSelectedPenDose and rebuilds the one-item insulin spinner and header text.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.debug("Process request code ${requestCode}");
        if (requestCode == 100) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ArrayList<String> list = new ArrayList<>();

                    NoteEntity note = (NoteEntity) bundle.getParcelable("com.freestylelibre.app.cl.extras.NOTE");
                    if (note != null) {
                        PenDoseEntity penDoseEntity = note.penDoseEntity;
                        if (penDoseEntity != null) {
                            mSelectedPenDose = penDoseEntity;
                            list.add(InsulinLabels.getLabel(this, penDoseEntity.getInsulinType()));
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    this, R.layout.insulin_edit_list_item, list);
                            mInsulinTypeSpinner.setAdapter(adapter);
                            mInsulinType.setText(getString(penDoseEntity.getInsulinNameRes()));
                            if (mNote != null) {
                                // checkPenChanged is called only when editing an existing note.
                                checkPenChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The note is built before the dialog appears, so Save stores the widget values as they were
     * at the back press. When Done is disabled, the screen closes without asking.
     */
    @Override
    public final void onBackPressed() {
        final NoteEntity note = buildNote();

        if (mButtonDone.isEnabled()) {
            String title = getString(R.string.saveChanges),
                    message = getString(R.string.doYouWantToSaveChanges);

            // In the dialog, Save runs ActionHandler with the note built above and Discard runs
            // DiscardAction.
            ConfirmCallback txt = new ConfirmCallback(new ActionHandler(1, this, note), new DiscardAction(10, this));

            mDialogBack = DialogBuilder.create(8, this, false,
                    title, message, R.string.save, R.string.discard,
                    0, null, null, txt, null, null, 28036)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The subscriptions are disposed and the dialogs dismissed before super.onDestroy, so no
     * observer or dialog outlives the activity's views.
     */
    @Override
    public final void onDestroy() {
        for (Subscription subscription : mSubscriptions) {
            CommonUtils.dispose(subscription);
        }

        ViewUtils.dismissDialog(mErrorDialog, "errorDialog");
        ViewUtils.dismissDialog(mDialogBack, "dialogBack");
        ViewUtils.dismissDialog(mDialogOk, "dialogOk");

        super.onDestroy();
    }

    /**
     * Android calls this only when saved state exists. getInt falls back to 0 for a missing key,
     * which selects the first label in each picker.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore in case of orientation change.
        mExercisePickerHours.setValue(savedInstanceState.getInt("hours"));
        mExercisePickerMinutes.setValue(savedInstanceState.getInt("minutes"));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save the state of the picker values in case of orientation change.
        outState.putInt("hours", mExercisePickerHours.getValue());
        outState.putInt("minutes", mExercisePickerMinutes.getValue());
    }

    /**
     * Does nothing without a note. mPenChanged is only ever set to true here, never back to false:
     * reason 1 is a different dose type, reason 2 a different pen dose picked from the list.
     */
    public final void checkPenChanged() {
        if (mNote == null) {
            return;
        }
        NoteType doseType = mDoseTypeAdapter.getItem(mPrimeTypeSpinner.getSelectedItemPosition());
        int reason;
        if (doseType != mNote.doseType) {
            mPenChanged = true;
            reason = 1;
        } else {
            if (mSelectedPenDose != null && !mSelectedPenDose.equals(mNote.penDoseEntity)) {
                mPenChanged = true;
                reason = 2;
            } else {
                reason = 0;
            }
        }
        Log.debug("hasPenChanged " + mPenChanged + " (%d) ", reason);
        updateDoneButton();
    }

    /**
     * Creates a fresh entity on every call and never changes mNote's own values. New notes take
     * their time from mDateTime, while edited notes keep their original timestamp and zone.
     */
    public final NoteEntity buildNote() {
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.setCurrentGlucose(mCurrentGlucose);
        noteEntity.realTimeGlucose = mRealTimeGlucose;
        // The real-time record ID stays 0 unless a real-time reading is present. In that case the
        // current glucose record ID is set to 0.
        noteEntity.realtimeGlucoseRecordId = 0;
        if (mRealTimeGlucose != null) {
            noteEntity.currentGlucoseRecordId = 0;
            noteEntity.realtimeGlucoseRecordId = mRealTimeGlucose.getRecordNumber();
        }

        Log.debug("Save the note changes " + (mCurrentGlucose != null) + " " + (mRealTimeGlucose != null));

        if (mNote == null) {
            noteEntity.timestampUTC = mDateTime.getMillis();
            noteEntity.timeZoneLocal = mDateTime.getZone().getID();
        } else {
            noteEntity.timestampUTC = mNote.timestampUTC;
            noteEntity.timeZoneLocal = mNote.timeZoneLocal;
        }

        ArrayList<Subscription> mSubscriptions = this.mSubscriptions;
        // Takes the first carb unit from the stream and writes it into the new entity. A
        // NullPointerException is rethrown as is; any other failure is reported to
        // CommonUtils.onError and rethrown wrapped in a NullPointerException. The observer is then
        // kept in mSubscriptions.
        FirstValueStream<CarbUnit> carbUnitSource = new FirstValueStream<>(mCarbUnitStream);
        ValueObserver carbUnitObserver = new ValueObserver<>(new EntryConsumers(2, noteEntity));
        try {
            carbUnitSource.subscribe(carbUnitObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            CommonUtils.onError(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        mSubscriptions.add(carbUnitObserver);

        noteEntity.doseType = null;
        if (hasPenDose) {
            noteEntity.doseType = mDoseTypeAdapter.getItem(mPrimeTypeSpinner.getSelectedItemPosition());

            // Selecting the second dose-type entry (position 1) sets priming to true; any other
            // position sets it to false.
            boolean doseAdjustStrategy = mPrimeTypeSpinner.getSelectedItemPosition() == 1;
            noteEntity.penDoseEntity = mNote.penDoseEntity;
            if (null != noteEntity.penDoseEntity)
                noteEntity.penDoseEntity.setPriming(doseAdjustStrategy);
            // A pen picked from the list supplies the insulin type and pen ID written onto the
            // note's pen dose entity.
            if (null != mSelectedPenDose) {
                noteEntity.penDoseEntity.setInsulinType(mSelectedPenDose.getInsulinType());
                noteEntity.penDoseEntity.setPenId(mSelectedPenDose.getPenId());
            }
        }


        // Food fields start as null. The type is stored only when the box is ticked, and the carbs
        // only when the type is not NONE and the field has text.
        noteEntity.foodType = null;
        noteEntity.foodCarbs = null;
        if (mCbFoodNote.isChecked()) {
            noteEntity.foodType = mFoodTypeAdapter.getItem(mSpinnerFoodType.getSelectedItemPosition());
            if (noteEntity.foodType != FoodType.NONE) {
                if (TextChecks.hasText(mFoodCarbs.getText())) {
                    noteEntity.foodCarbs = CommonUtils.parseDouble(mFoodCarbs.getText().toString().trim());
                }
            }
        }
        // The serving size is stored whether or not food is ticked.
        noteEntity.servingSize = mServingSize;

        // In the manual layout, an unticked dose is null and a ticked dose with unparseable text
        // becomes 0.0. Pen-dose notes leave both doses untouched.
        if (!hasPenDose) {
            noteEntity.fastInsulinDose = null;
            noteEntity.slowInsulinDose = null;
            if (mCbFastInsulinNote.isChecked()) {
                Double doubleValue = CommonUtils.parseDouble(mFastInsulinDose.getText().toString());
                noteEntity.fastInsulinDose = doubleValue != null ? doubleValue : 0.0;
            }

            if (mCbSlowInsulinNote.isChecked()) {
                Double doubleValue = CommonUtils.parseDouble(mSlowInsulinDose.getText().toString());
                noteEntity.slowInsulinDose = doubleValue != null ? doubleValue : 0.0;
            }
        }

        noteEntity.isAssociatedToScan = mAssociatedScan;
        // Repeats the glucose assignments from the start of the method for notes linked to a scan.
        if (noteEntity.isAssociatedToScan) {
            noteEntity.setCurrentGlucose(mCurrentGlucose);
            noteEntity.realTimeGlucose = mRealTimeGlucose;
            noteEntity.realtimeGlucoseRecordId = 0;
            if (mRealTimeGlucose != null) {
                noteEntity.currentGlucoseRecordId = 0;
                noteEntity.realtimeGlucoseRecordId = mRealTimeGlucose.getRecordNumber();
            }

        }

        // A NONE intensity or an unticked box stores 0 minutes. For example, 1 hour and 45 minutes
        // gives 1 * 60 + 45 = 105.
        noteEntity.exerciseIntensity = null;
        noteEntity.exerciseMinutes = 0;
        if (mCbExerciseNote.isChecked()) {
            noteEntity.exerciseIntensity = mExerciseTypeAdapter.getItem(mExerciseSpinner.getSelectedItemPosition());
            if (noteEntity.exerciseIntensity != ExerciseIntensity.NONE) {
                int minutes = mExercisePickerMinutes.getValue();
                int hours = mExercisePickerHours.getValue();
                noteEntity.exerciseMinutes = (hours * 60) + minutes;
            }
        }
        // The comment is always stored as the field's text, so it may be an empty string.
        noteEntity.comment = mNoteComments.getText().toString();
        return noteEntity;
    }

    /**
     * Resolves both color resources once. The header title, date and time share the first color,
     * and the detail view's background takes the second.
     */
    public final void setHeaderColors(int viewRes, int detailRes) {
        Context context = getBaseContext();
        int view = ViewUtils.getColor(context, viewRes);
        int detail = ViewUtils.getColor(context, detailRes);

        mNoteHeader.setTextColor(view);
        mNoteView.setBackgroundColor(detail);
        if (null != mNoteDate) {
            mNoteDate.setTextColor(view);
        }
        if (null != mNoteTime) {
            mNoteTime.setTextColor(view);
        }
    }

    /**
     * Applies only to pen-dose notes with a pen entity. The formatted dose text depends on
     * mDoseError, and the header is drawn white on the theme_glucose_na background.
     */
    public final void updateNoteHeader() {
        if (hasPenDose) {
            PenDoseEntity penDoseEntity = mNote.penDoseEntity;
            if (penDoseEntity != null) {

                Context context = getApplicationContext();
                final SpannableString spannableString = DoseHeaderFormatter.format(
                        penDoseEntity.getDoseUnits(),
                        context,
                        mDoseError
                );

                mNoteHeader.setText(spannableString);
                setHeaderColors(
                        R.color.white,
                        R.color.theme_glucose_na
                );
            }
        }
    }

    /**
     * The range is set before the value so that 0 always lies within it. One label is built for
     * each value from 0 to max, with i as both the plural quantity and the format argument; for
     * example, max 12 gives 13 labels.
     */
    public final void setupPicker(NumberPicker picker, int max, int labelId) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(0);

        String[] labels = new String[max + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getResources().getQuantityString(labelId, i, i);
        }
        picker.setDisplayedValues(labels);
    }

    /**
     * A null dateTime leaves both views untouched, and a null view skips only its own part. The
     * date shows an abbreviated weekday and month, and the time is shown on its own.
     */
    public final void showDateTime(TextView date, TextView time, DateTime dateTime) {
        if (dateTime != null) {
            if (null != date) {
                date.setText(DateTextFormatter.format(this, dateTime.toLocalDate(),
                        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));
            }

            if (null != time) {
                time.setText(DateTextFormatter.format(this, dateTime.toLocalTime(),
                        DateUtils.FORMAT_SHOW_TIME));
            }
        }
    }

    /**
     * In edit mode, Done is disabled only for a pen-dose note that is unchanged or has mDoneValid
     * false, because && binds tighter than ||; other edited notes always enable it. For a new
     * note, Done needs every validity flag true and at least one of comment, food, fast, slow or
     * exercise set. For example, a new note with only a typed comment and all checks valid enables
     * Done.
     */
    public final void updateDoneButton() {
        boolean enabled;
        if (mEditMode) {
            if (hasPenDose && (!mPenChanged && !mFoodChanged && !mExerciseChanged && !mCommentChanged || !mDoneValid)) {
                enabled = false;
            } else {
                enabled = true;
            }
        } else {
            Log.info("Change values: comment %s, food %s, fast %s, slow %s exersize %s",
                    mCommentChanged, mFoodFlag, mFastInsulinChanged, mSlowInsulinChanged, mExerciseFlag);
            if (!mSlowInsulinValid || !mFastInsulinValid || !mDoneValid
                    || !mCommentChanged && !mFoodFlag && !mFastInsulinChanged && !mSlowInsulinChanged && !mExerciseFlag) {
                enabled = false;
            } else {
                enabled = true;
            }
        }
        Log.info("Done button enabled: %s", enabled);
        mButtonDone.setEnabled(enabled);
    }

    /*
     * Handles text change events for the comments & food fields
     */
    public final class TextChangeWatcher implements TextWatcher {
        /**
         * Chooses whether a text change is written to mCommentChanged or to mFoodChanged.
         */
        public boolean isComment;
        public final String originalText;

        /**
         * The Boolean argument is unboxed on assignment, so passing null would throw a
         * NullPointerException.
         */
        public TextChangeWatcher(String orgCommentText, Boolean isComment) {
            this.isComment = isComment;
            originalText = orgCommentText;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            String text = editable.toString();

            // The comparison is exact, so added whitespace counts as a change, and a null original
            // text never counts as changed.
            boolean changed = (null != originalText) && !originalText.equals(text);

            if (isComment)
                mCommentChanged = changed;
            else
                mFoodChanged = changed;

            updateDoneButton();
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /* Input rule for the carbs field of a carb unit. */
    public static final class CarbInputRule
    {
        /**
         * Every rule uses the same digits-and-separators hint string, whatever the unit.
         */
        public final int hintResId;
        public final ValueSpec<Double> valueValidator;
        public final String pattern;
        public final int errorResId;

        public CarbInputRule(ValueSpec valueValidator, String pattern, int errorResId) {
            hintResId = R.string.editTextDigitsDecimalSeparators;
            this.valueValidator = valueValidator;
            this.pattern = pattern;
            this.errorResId = errorResId;
        }

        /**
         * A null unit falls back to GRAMS. Any unit whose ordinal is not 1 gets the grams rule,
         * which allows one to three digits: "150" passes, while "1500" and "15.5" fail. The unit
         * at ordinal 1 gets the servings rule, pattern and error text.
         */
        public static CarbInputRule forCarbUnit(CarbUnit carbUnit) {
            CarbUnit defaultUnit = CarbUnit.GRAMS;
            if ((carbUnit == null ? defaultUnit : carbUnit).ordinal() != 1) {
                return new CarbInputRule(((CarbRuleSources.Rules) null).gramsRule, "^\\d{1,3}$",
                        R.string.carbsGramsError);
            }
            return new CarbInputRule(((CarbRuleSources.Rules) null).servingsRule, "^\\d*([.,\u066B]\\d?)?$",
                    R.string.carbsServingsError);
        }
    }

}
