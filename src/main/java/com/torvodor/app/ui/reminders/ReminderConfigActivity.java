/*
 * Hosts the editor for one reminder passed in the launching intent. The runtime type of the
 * parcelable extra decides which input fragment fills the content container: a TimerEntity gets
 * the duration input and an AlarmEntity gets the time input. Each fragment receives the entity in
 * its arguments under its own key, "timer" or "alarm".
 */
package com.torvodor.app.ui.reminders;

import android.app.AlarmManager;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;

import unnamed.AppComponent;
import unnamed.BaseActivity;
import unnamed.ComponentHolder;
import unnamed.InputAlarmTimeFragment;
import unnamed.InputTimerDurationFragment;

public class ReminderConfigActivity extends BaseActivity {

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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_config_activity);

        setupToolbar();
        // getSupportActionBar returns null when no action bar is present, so this line depends on
        // setupToolbar running first.
        getSupportActionBar().setTitle(R.string.setReminder);

        // Null when the extra is missing. Both instanceof checks are then false, so no fragment is
        // added and the container stays empty.
        Parcelable reminder = getIntent().getParcelableExtra("com.freestylelibre.app.cl.extras.REMINDER");
        if (reminder instanceof TimerEntity) {
            // Although this is a DialogFragment, it is placed in the layout container by a
            // transaction rather than shown as a dialog.
            DialogFragment fragment = new InputTimerDurationFragment();
            Bundle extras = new Bundle();
            // The fragment has to read the entity back from its arguments under this same key.
            extras.putParcelable("timer", ((TimerEntity)reminder));
            fragment.setArguments(extras);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in the container. Because savedInstanceState is
            // not checked, a re-created activity puts a fresh fragment in place of the restored
            // one.
            transaction.replace(R.id.reminderConfigContent, fragment, null);
            transaction.commit();
        } else if (reminder instanceof AlarmEntity) {
            DialogFragment fragment = new InputAlarmTimeFragment();
            Bundle extras = new Bundle();
            // Alarms are stored under the key "alarm", not "timer".
            extras.putParcelable("alarm", ((AlarmEntity)reminder));
            fragment.setArguments(extras);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.reminderConfigContent, fragment, null);
            // commit is asynchronous, so the fragment is attached when pending transactions next
            // run on the main thread, not before onCreate returns.
            transaction.commit();
        }
    }

}
