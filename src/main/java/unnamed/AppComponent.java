/*
 * Builds the app's dependencies by hand in the constructor. Every field is a javax.inject
 * Provider, and one chained assignment gives several fields the same provider, so all those
 * aliases return the same object. Providers wrapped in single build their object on the first get
 * and keep it. The others call through on every get, reading a static on App, a system service or
 * the app's resources. inject fills an InsulinPenListActivity from this component.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.agreements.AgreementRepository;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmSettings;
import com.torvodor.app.insulinpens.PenRepository;
import com.torvodor.app.network.NetworkService;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.freestylelibre.app.cl.R;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/** The app's dependencies, each made once; a service read under several names is one provider. */
public abstract class AppComponent implements ComponentHolder {

    public final Provider<Context> appContext;
    public final Provider<SharedPreferences> settingsProvider, appPreferences, preferencesManagerProvider, userPreferencesProvider, drawerStateProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<AppConfig> configStoreProvider, appConfig;
    public final Provider<Navigator> navigatorProvider;
    public final Provider<TimeOsFunctions> timeOsFunctionsProvider, timeSource, dateTimeFactory, monitorDisplayNow, clockProvider;
    public final Provider<Subject<Object>> eventBusProvider;
    public final Provider<SensorDataManager> sensorStateProvider, currentGlucoseStore, realTimeGlucoseStore, realtimeGlucoseSource, sensorStoreProvider, sensorRepositoryProvider;
    public final Provider<DataManager> glucoseReadingStore, dataManagerProvider;
    public final Provider<ConnectivityManager> connectivityMonitorProvider, networkMonitor;
    public final Provider<SessionManager> accountStoreProvider, sessionStoreProvider, userRepositoryProvider, userStore, sessionManagerProvider;
    public final Provider<AgreementRepository> librePermissionsProvider;
    public final Provider<NetworkService> uploaderProvider, syncManagerProvider;
    public final Provider<App> appStatusProvider, appControllerProvider;
    public final Provider<NotificationManager> notificationManagerProvider, notificationHelperProvider, notificationProvider;
    public final Provider<Resources> localeHelperProvider, resourceLoaderProvider, appFontManagerProvider;
    public final Provider<GlucoseSettings> unitFormatterProvider, glucoseSettingsProvider, targetRangeProvider;
    public final Provider<CrashReporter> crashReporterProvider;
    public final Provider<DisplayMetrics> deviceInfoProvider;
    public final Provider<AlarmManager> alarmManagerProvider, alarmManager, schedulerProvider, scheduler, alarmScheduler;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<Resources.Theme> themeManagerProvider;
    public final Provider<AlarmSettings> alarmSettingsProvider, alarmStore;
    public final Provider<Map<Integer, Class<? extends Activity>>> drawerMenuProvider;
    public final Provider<Provider<SpeechSetting>> speechSettingProvider;
    public final Provider<PowerManager> batteryRoutineStore;
    public final Provider<NotesDao> noteStoreProvider, noteRepositoryProvider, penDoseStoreProvider;
    public final Provider<PenRepository> deviceStore;
    public final Provider<GlucoseThresholds> glucoseThresholds;
    public final Provider<StatsSettings> statsSettingsProvider;
    public final Provider<EventStream<CarbUnit>> carbUnitStream;
    public final ValueProvider<Float> defaultGramsServingSize;
    public final Provider<ObservableValue<Boolean>> trendArrowVisibilityProvider;

    protected AppComponent(App app) {
        appContext = () -> app;
        // One private preferences file, app_prefs, opened on first use, backs all five preference
        // aliases.
        settingsProvider = appPreferences = preferencesManagerProvider = userPreferencesProvider = drawerStateProvider
                = single(() -> app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE));
        // This get opens the preferences during construction. The carb unit, serving size and
        // trend arrow providers below all read from this one instance.
        SharedPreferences prefs = settingsProvider.get();
        settingsStoreProvider = single(() -> new SettingsStore(app));
        // Not wrapped in single: each get returns whatever App.config holds at that moment,
        // including null if it has not been set yet.
        configStoreProvider = appConfig = () -> App.config;
        navigatorProvider = single(Navigator::new);
        timeOsFunctionsProvider = timeSource = dateTimeFactory = monitorDisplayNow = clockProvider = single(TimeOsFunctions::new);
        // toSerialized lets several threads emit into the bus, one emission at a time.
        eventBusProvider = single(() -> PublishSubject.create().toSerialized());
        sensorStateProvider = currentGlucoseStore = realTimeGlucoseStore = realtimeGlucoseSource = sensorStoreProvider = sensorRepositoryProvider
                = single(() -> new SensorDataManager(app));
        glucoseReadingStore = dataManagerProvider = single(() -> new DataManager(app));
        // System services are looked up on every get, not held by the component.
        connectivityMonitorProvider = networkMonitor = () -> app.getSystemService(ConnectivityManager.class);
        // Each get returns the current App.sessionManager, so all five aliases follow any
        // replacement of that static.
        accountStoreProvider = sessionStoreProvider = userRepositoryProvider = userStore = sessionManagerProvider = () -> App.sessionManager;
        librePermissionsProvider = () -> App.agreementRepository;
        uploaderProvider = syncManagerProvider = single(() -> new NetworkService(app));
        appStatusProvider = appControllerProvider = () -> app;
        notificationManagerProvider = notificationHelperProvider = notificationProvider = () -> app.getSystemService(NotificationManager.class);
        localeHelperProvider = resourceLoaderProvider = appFontManagerProvider = app::getResources;
        unitFormatterProvider = glucoseSettingsProvider = targetRangeProvider = single(() -> new GlucoseSettings(app));
        // Calls CrashReporter.get on every get instead of keeping the result.
        crashReporterProvider = CrashReporter::get;
        deviceInfoProvider = () -> app.getResources().getDisplayMetrics();
        alarmManagerProvider = alarmManager = schedulerProvider = scheduler = alarmScheduler = () -> app.getSystemService(AlarmManager.class);
        analyticsProvider = single(Analytics::new);
        themeManagerProvider = app::getTheme;
        alarmSettingsProvider = alarmStore = single(() -> new AlarmSettings(app));
        // LinkedHashMap keeps the menu in insertion order: home, reminders, insulin pens.
        drawerMenuProvider = single(() -> {
            Map<Integer, Class<? extends Activity>> menu = new LinkedHashMap<>();
            menu.put(R.id.navigation_item_home, HomeActivity.class);
            menu.put(R.id.navigation_item_reminders, ReminderListActivity.class);
            menu.put(R.id.navigation_item_insulin_pens, InsulinPenListActivity.class);
            return menu;
        });
        // Each get calls SpeechSetting.stored again and returns a Provider of the setting rather
        // than the setting itself.
        speechSettingProvider = () -> SpeechSetting.stored(app);
        batteryRoutineStore = () -> app.getSystemService(PowerManager.class);
        noteStoreProvider = noteRepositoryProvider = penDoseStoreProvider = single(() -> new NotesDao(app));
        deviceStore = () -> App.penRepository;
        glucoseThresholds = single(() -> new GlucoseThresholds(app));
        statsSettingsProvider = single(() -> new StatsSettings(app));
        // Reads carb_unit on each get and indexes CarbUnit.values(), with 0 as the default. A
        // stored number of CarbUnit.values().length or more throws ArrayIndexOutOfBoundsException.
        carbUnitStream = () -> EventStream.of(CarbUnit.values()[prefs.getInt("carb_unit", 0)]);
        // Read on each get, so a changed preference is seen. It gives 15 when nothing is stored.
        defaultGramsServingSize = () -> prefs.getFloat("grams_serving_size", 15f);
        // The stored flag, true by default, is read only on the first get. This provider does not
        // read the preference again after that.
        trendArrowVisibilityProvider = single(() -> new ObservableValue<>(prefs.getBoolean("trend_arrow_visible", true)));
    }

    /**
     * Unlike the fields, builds a new TimerInteractor on every call.
     */
    public TimerInteractor timerInteractor() {
        return new TimerInteractor(appContext.get());
    }

    @Override
    public void inject(InsulinPenListActivity activity) {
        // The activity first takes what it needs from this component. Then its networkService is
        // set to the same shared NetworkService that the uploader and sync aliases return.
        activity.inject(this);
        activity.networkService = uploaderProvider.get();
    }

    /**
     * Wraps a factory so that it runs once per built value. get is synchronized, so two threads
     * asking at the same time still get one object. A factory that returns null is called again on
     * the next get, because null means nothing has been built.
     */
    public static <T> Provider<T> single(Provider<T> factory) {
        return new Provider<T>() {
            private T value;

            @Override
            public synchronized T get() {
                if (value == null) value = factory.get();
                return value;
            }
        };
    }
}
