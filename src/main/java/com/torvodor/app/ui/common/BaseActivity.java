/*
 * Gives every screen its shared services. onCreate pulls them from App.appComponent before the
 * framework's own onCreate runs, so subclasses can use them in theirs. onResume then runs any
 * pending pen activation, records the screen as foreground and logs a screen_view event when the
 * subclass names a Screen. onPause clears the foreground record only if it still points here, and
 * onDestroy disposes every subscription that subclasses added to disposables. setupToolbar is
 * opt-in: subclasses call it after setting their content and may override its icon and click
 * action.
 */
package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.agreements.AgreementRepository;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmSettings;
import com.torvodor.app.insulinpens.PenRepository;
import com.torvodor.app.network.NetworkService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.Subject;

import unnamed.Analytics;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.ComponentHolder;
import unnamed.CrashReporter;
import unnamed.DataManager;
import unnamed.GlucoseSettings;
import unnamed.Navigator;
import unnamed.NotesDao;
import javax.inject.Provider;
import unnamed.Screen;
import unnamed.SensorDataManager;
import unnamed.SessionManager;
import unnamed.SettingsStore;

/** Base of every screen: injected from App's component, with the toolbar and the analytics screen view. */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These fields are filled in inject; the Provider-typed ones are kept as providers, so their
     * instance is fetched when it is used rather than during inject.
     */
    public SettingsStore settingsStore;
    public AppConfig configStore;
    public Navigator appNavigator;
    public TimeOsFunctions timeOsFunctions;
    public Subject<Object> eventBus;
    public Provider<SensorDataManager> sensorStateProvider;
    public ConnectivityManager connectivityMonitor;
    public SessionManager accountStore;
    public SessionManager sessionStore;
    public AgreementRepository librePermissions;
    public Provider<SessionManager> userRepositoryProvider;
    public Provider<NetworkService> uploaderProvider;
    public Provider<NetworkService> syncManagerProvider;
    public App appStatus;
    public Provider<NotificationManager> notificationHelperProvider;
    public Resources localeHelper;
    public GlucoseSettings unitFormatter;
    public Provider<CrashReporter> crashReporterProvider;
    public DisplayMetrics deviceInfo;
    public Analytics analytics;
    public Resources.Theme themeManager;
    public AlarmManager scheduler;
    public AlarmSettings sharedAlarmSettings;
    public AlarmManager alarmScheduler;

    public PowerManager mBatteryRoutineStore;
    public SensorDataManager mCurrentGlucoseStore;
    public DataManager mGlucoseReadingStore;
    public SensorDataManager mRealTimeGlucoseStore;
    public TimeOsFunctions mDateTimeFactory;
    public Provider<NotesDao> mNoteStoreProvider;
    public PenRepository mDeviceStore;
    public TimeOsFunctions mMonitorDisplayNow;
    public SensorDataManager mRealtimeGlucoseSource;
    public AlarmManager mScheduler;
    public Provider<NotesDao> mPenDoseStoreProvider;
    public Provider<SensorDataManager> mSensorStoreProvider;
    public Provider<SharedPreferences> mSettingsProvider;
    public SharedPreferences mAppPreferences;
    public Provider<Analytics> mAnalyticsProvider;
    public AlarmSettings mAlarmStore;
    public AlarmManager mAlarmScheduler;
    public Provider<NotificationManager> mNotificationProvider;
    public Context mAppContext;
    public SessionManager mUserStore;
    public ConnectivityManager mNetworkMonitor;
    public TimeOsFunctions mTimeSource;
    public AppConfig mAppConfig;
    public TimeOsFunctions mActivityTimeSource;

    /**
     * Names the activity between its onResume and onPause, or null; being static, it holds
     * whichever screen resumed last across the whole process.
     */
    public static BaseActivity foreground;

    /**
     * Holds the subscriptions tied to this screen's lifetime, all disposed in onDestroy; a
     * CompositeDisposable that is already disposed also disposes anything added to it later
     * straight away.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the fields are already set when fragments
        // restored during super.onCreate reach back into the activity.
        injectDependencies(App.appComponent);
        super.onCreate(savedInstanceState);
    }

    /**
     * Overridable hook between onCreate and inject; by default it passes the holder straight
     * through.
     */
    public void injectDependencies(ComponentHolder holder) {
        inject(holder);
    }

    public void inject(ComponentHolder holder) {
        // The cast throws ClassCastException unless the holder is an AppComponent.
        AppComponent appComponent = (AppComponent) holder;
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
        analytics = appComponent.analyticsProvider.get();
        themeManager = appComponent.themeManagerProvider.get();
        scheduler = appComponent.schedulerProvider.get();
        sharedAlarmSettings = appComponent.alarmSettingsProvider.get();
        // Filled from the same provider as scheduler, so whether both fields share one instance
        // depends on that provider's scope.
        alarmScheduler = appComponent.schedulerProvider.get();
    }

    /**
     * Defaults to screenName(), which returns null unless overridden; a null screen means onResume
     * logs nothing.
     */
    public Screen getScreen() {
        return screenName();
    }

    public Screen screenName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pen activation flow starts where the app comes back after the pen list closed
        ActivationFlowState.startIfTriggered(this);
        foreground = this;
        Screen screen = getScreen();
        // The event carries the Screen's name() as its screen parameter, and nothing is sent while
        // analytics is still null.
        if (screen != null && analytics != null) {
            analytics.event("screen_view").param("screen", screen.name()).log();
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // Layouts without this toolbar id leave the action bar untouched, and no exception is
        // thrown.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        // The icon and the click action come from overridable methods, so a subclass can show
        // another icon or send the click elsewhere.
        toolbar.setNavigationIcon(navigationIcon());
        toolbar.setNavigationOnClickListener(v -> onNavigationClick());
    }

    public int navigationIcon() {
        return R.drawable.ic_android_back;
    }

    /**
     * By default, the toolbar's navigation acts like the system back button.
     */
    public void onNavigationClick() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        // The comparison keeps a screen that pauses late from clearing a different screen that has
        // already resumed.
        if (foreground == this) foreground = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops subscriptions from delivering to a screen that is
        // being torn down.
        disposables.dispose();
        super.onDestroy();
    }
}
