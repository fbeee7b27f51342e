/*
 * Manual BG entry screen. After inject fills the base-activity fields, onCreate inflates the
 * layout, wires the discard and done views to click dispatchers, sets up the toolbar and title,
 * and reads the entry's DateTime from the launching intent. The date and the digit pattern are
 * kept in public fields.
 */
package com.torvodor.app.ui.notes;

import android.app.AlarmManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;

import java.util.regex.Pattern;

import org.joda.time.DateTime;

import unnamed.ActionClickDispatcher;
import unnamed.AppComponent;
import unnamed.BaseActivity;
import unnamed.ComponentHolder;
import unnamed.Log;
import unnamed.ViewClickDispatcher;

public class ManualBgEntryActivity extends BaseActivity {

    /**
     * The pattern must match the whole string and allows one to three ASCII digits. For example,
     * "7" and "120" match, while "", "1200", "12.5" and "-5" do not.
     */
    public static final Pattern BG_VALUE_PATTERN = Pattern.compile("^\\d{1,3}$");

    public EditText bgNumberInput;
    public Button doneButton;
    /**
     * Read from the intent extras in onCreate; it stays null when the extras bundle or the key is
     * absent.
     */
    public DateTime entryDateTime;

    @Override
    public final void inject(ComponentHolder componentHolder) {
        // Throws ClassCastException if the holder is not the app component.
        AppComponent appComponent = (AppComponent) componentHolder;
        settingsStore = appComponent.settingsStoreProvider.get();
        configStore = appComponent.configStoreProvider.get();
        appNavigator = appComponent.navigatorProvider.get();
        timeOsFunctions = appComponent.timeOsFunctionsProvider.get();
        eventBus = appComponent.eventBusProvider.get();
        sensorStateProvider = appComponent.sensorStateProvider;
        connectivityMonitor = appComponent.connectivityMonitorProvider.get();
        accountStore = appComponent.accountStoreProvider.get();
        sessionStore = appComponent.sessionStoreProvider.get();
        librePermissions = appComponent.librePermissionsProvider.get();
        userRepositoryProvider = appComponent.userRepositoryProvider;
        uploaderProvider = appComponent.uploaderProvider;
        syncManagerProvider = appComponent.syncManagerProvider;
        appStatus = appComponent.appStatusProvider.get();
        notificationHelperProvider = appComponent.notificationHelperProvider;
        localeHelper = appComponent.localeHelperProvider.get();
        unitFormatter = appComponent.unitFormatterProvider.get();
        crashReporterProvider = appComponent.crashReporterProvider;
        deviceInfo = appComponent.deviceInfoProvider.get();
        AlarmManager alarmManager = appComponent.alarmManagerProvider.get();
        analytics = appComponent.analyticsProvider.get();
        themeManager = appComponent.themeManagerProvider.get();
        scheduler = appComponent.schedulerProvider.get();
        sharedAlarmSettings = appComponent.alarmSettingsProvider.get();
        alarmScheduler = appComponent.schedulerProvider.get();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manualbgentry_activity);

        bgNumberInput = (EditText)findViewById(R.id.manualbg_number);
        doneButton = (Button)findViewById(R.id.manualbg_done);
        // The discard view gets its listener straight from the lookup, with no field kept for it.
        findViewById(R.id.manualbg_discard).setOnClickListener(new ActionClickDispatcher(11, this));
        doneButton.setOnClickListener(new ViewClickDispatcher(9, this));

        setupToolbar();
        setTitle(R.string.manualBgTitle);

        // getExtras returns null when the intent carries no extras, so the bundle is checked
        // before the date is read.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A Serializable of another type stored under this key would make the cast throw
            // ClassCastException.
            entryDateTime = (DateTime)extras.getSerializable("com.freestylelibre.app.cl.extras.DATE_TIME");
        }

        // A missing date is only reported, so the screen still opens with entryDateTime null and
        // any later use of it must handle that.
        if (entryDateTime == null) {
            //should never happen
            Log.report(new Exception("mDateTime has not been set"));
        }
    }

}
