/*
 * Adapts one object to many callback interfaces, each method casting target to the type that
 * callback expects. In apply and run, kind chooses between unrelated behaviours, so a kind and
 * target must match the interface the callback is called through; the other methods ignore kind.
 * The callbacks cover database migration, glucose loading, chart request and share file name
 * building, opening manual entry, crash reporting setup, and releasing or serializing values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.ResultFilter;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.google.gson.Gson;
import com.torvodor.app.ui.common.DataMigrationActivity;
import com.torvodor.app.ui.logbook.LogbookListFragment;
import com.torvodor.app.ui.notes.ManualBgEntryActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.joda.time.DateTime;
import org.joda.time.Period;

public final class DispatchingCallback implements MapFunction, DeferredSource.Handler, DataMigrationActivity.MigrationCallback,
        TimeSelectionListener, TimePickerDialog.OnTimeSetListener, RunAction, CallbackTask {

    /**
     * Selects the branch in apply and run; values not listed there take the default branch.
     */
    public final int kind;
    public final Object target;


    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void migrateDatabases(MigrationDatabases databases) {
        final DataMigrationActivity activity = (DataMigrationActivity) target;
        // Copy the SAS database unless the stored checksum matches
        final String sasSha1 = databases.getSasSha1();
        final SharedPreferences prefs = activity.getSharedPreferences("DataMigrationActivityPrefs", Context.MODE_PRIVATE);
        // A missing stored checksum reads as null, and equals on the current checksum then returns
        // false, so with nothing stored both databases are copied.
        if (!sasSha1.equals(prefs.getString("sasSha1", null))) {
            File sasTempFile = new File(activity.getFilesDir(), "sas.db");
            activity.copyDatabase(databases.getSasDatabase(), sasTempFile);
        }
        // Copy the application database through the cache unless the stored checksum matches
        final String appSha1 = databases.getAppSha1();
        if (!appSha1.equals(prefs.getString("appSha1", null))) {
            // The application database is written to the cache first and only then moved into
            // place as apollo.db by replaceDatabase.
            File appTempFile = new File(activity.getCacheDir(), "apollo-migrated.db");
            activity.copyDatabase(databases.getAppDatabase(), appTempFile);
            File appNewFile = new File(activity.getFilesDir(), "apollo.db");
            activity.replaceDatabase(appTempFile, appNewFile);
        }
        // Completion and proceed run whether or not anything was copied.
        databases.complete();
        activity.proceed(null, null);
    }


    @Override
    public final Object apply(Object _v) {
        switch (kind) {
            case 7:
                final SensorDataManager manager = (SensorDataManager) target;
                final ChartRequest request = (ChartRequest) _v;
                AppLogger.info("Loading realtime glucose from %s to %s", request.toDateTime(request.start), request.toDateTime(request.end));
                final DateTime fromTime = request.toDateTime(request.start);
                final DateTime toTime = request.toDateTime(request.end);
                final TimestampType timestampType = request.getTimestampType();
                final List<RealTimeGlucose<DateTime>> realTimeGlucose;
                // With both ends set the query is bounded. A missing start reads everything up to
                // the end, a missing end reads everything from the start, and both open-ended
                // forms pass Integer.MAX_VALUE as the count.
                if ((fromTime != null) && (toTime != null)) {
                    realTimeGlucose = manager.getRealTimeGlucose(fromTime, toTime, timestampType, ResultFilter.ONLY_SELECTED);
                }
                else if (fromTime == null) {
                    realTimeGlucose = manager.getRealTimeGlucoseUntil(toTime, timestampType, Integer.MAX_VALUE, ResultFilter.ONLY_SELECTED);
                }
                else {
                    realTimeGlucose = manager.getRealTimeGlucoseSince(fromTime, timestampType, Integer.MAX_VALUE, ResultFilter.ONLY_SELECTED);
                }
                AppLogger.info("Loaded %d realtime glucose readings", realTimeGlucose.size());
                return realTimeGlucose;
            case 8:
                final PeriodChartFragment viewModel = (PeriodChartFragment) target;
                final Period duration = (Period) _v;

                // The request ends at the current time, spans the given period and carries the
                // fragment's chart mode.
                final DateTime endDateTime = new DateTime(TimeSource.now());
                return new ChartRequest(null,
                               endDateTime,
                               duration,
                               1,
                               viewModel.chartMode);
            default:
                final ShareableChartFragment self = (ShareableChartFragment) target;
                final ChartRequest parameters = (ChartRequest) _v;
                final int typeResId = self.getShareTitleResId();
                // An empty name means no share file name is made, either because there is no share
                // title or because the fragment is hidden.
                if (typeResId == 0 || self.isHidden()) {
                    return "";
                }
                String date = self.formatDateRange(parameters);
                // Matches of the hyphen pattern become '-' and matches of the slash pattern become
                // '/'; quoteReplacement stops these replacement strings being read as group
                // references.
                date = ShareableChartFragment.HYPHEN_PATTERN.matcher(date).replaceAll(Matcher.quoteReplacement("-"));
                date = ShareableChartFragment.SLASH_PATTERN.matcher(date).replaceAll(Matcher.quoteReplacement("/"));
                // Title and date joined, then cleaned up twice
                String fileName = String.format("%s_%s", self.getString(typeResId), date);
                // Each match of the underscore and then the separator pattern is replaced by a
                // single underscore.
                fileName = ShareableChartFragment.UNDERSCORE_PATTERN.matcher(fileName).replaceAll("_");
                fileName = ShareableChartFragment.SEPARATOR_PATTERN.matcher(fileName).replaceAll("_");
                return fileName;
        }
    }


    @Override
    public final void openManualEntryAt(int hourOfDay, int minute) {
        LogbookListFragment f = (LogbookListFragment) this.target;
        // The time comes from the fragment's dateTimeAt and the activity is started from the
        // fragment; the host activity serves only as the intent's context, and the cast fails if
        // the fragment sits in another activity type.
        DateTime localTime = f.dateTimeAt(hourOfDay, minute);

        HostActivity context = (HostActivity) f.getActivity();
        Intent intent = new Intent(context, ManualBgEntryActivity.class);
        intent.putExtra("com.freestylelibre.app.cl.extras.DATE_TIME", localTime);
        AppLogger.debug("StartingActivity: %s", intent);
        f.startActivity(intent);
    }


    @Override
    public final void initCrashReporting(ValueWrapper val) {
        AnalyticsBridge crashEventTracking = (AnalyticsBridge) this.target;
        AnalyticsConnection apollo = (AnalyticsConnection) val.get();
        OriginEventLogger originLogger = new OriginEventLogger(apollo);
        AnalyticsListener variables = new AnalyticsListener();
        // Registration is tried under clx, then under crash if that returns null; if both return
        // null, nothing further is set up.
        ConnectionHandle appClient = apollo.register("clx", variables);
        if(appClient == null) {
            appClient = apollo.register("crash", variables);
        }
        if(appClient != null) {
            BreadcrumbReceiver manager = new BreadcrumbReceiver(4);
            BlockingEventLogger policy  = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // Under the tracker's lock, the listener and the tracker are given the same receiver
            // and logger instances.
            synchronized (crashEventTracking) {
                for (Object handler : crashEventTracking.pendingHandlers) {
                    manager.handler = (BreadcrumbHandler) handler;
                }

                variables.eventReceiver = manager;
                variables.eventLogger = policy;
                crashEventTracking.eventReceiver = manager;
                crashEventTracking.eventLogger = policy;
            }
        }
    }


    @Override
    public final void run() {
        switch(kind) {
            case 6:
                final NameAndBirthDateActivity activity = (NameAndBirthDateActivity) target;
                // Releases the activity's pending subscription, passing the text doOnTerminate()
                // along with it.
                CommonUtils.release(activity.pendingSubscription, "doOnTerminate()");
                break;
            default:
                final SerializationCheck h = (SerializationCheck) this.target;
                try {
                    // Lets the checked exception that the serializer may throw be caught here
                    if (false) {
                        throw (NoSuchFieldException) null;
                    }
                    // The JSON string is not kept; only NoSuchFieldException is caught, so any
                    // other exception from serialization leaves run.
                    new Gson().toJson(h.value);
                } catch (NoSuchFieldException e) {
                    AppLogger.debug("caught no such field exception " + e + " continuing");
                }
        }
    }
}
