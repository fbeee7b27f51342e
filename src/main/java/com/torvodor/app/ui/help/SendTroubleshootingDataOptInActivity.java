/*
 * Shows the opt-in screen for sending troubleshooting data. inject copies services from the app
 * component into fields inherited from the base activity. onCreate inflates the layout, sets up
 * the toolbar and gives each of the three buttons its own click dispatcher.
 */
package com.torvodor.app.ui.help;

import android.app.AlarmManager;
import android.os.Bundle;
import android.widget.Button;

import com.freestylelibre.app.cl.R;

import unnamed.AppComponent;
import unnamed.BaseActivity;
import unnamed.ButtonClickDispatcher;
import unnamed.ClickDispatcher;
import unnamed.ComponentHolder;
import unnamed.ViewClickDispatcher;

public class SendTroubleshootingDataOptInActivity extends BaseActivity {

    /**
     * Assigned in onCreate from the inflated layout and null before that.
     */
    public Button viewPrivacyPolicyButton;
    public Button acceptButton;
    public Button declineButton;

    @Override
    public final void inject(ComponentHolder componentholder) {
        // The cast assumes the holder is the app component; any other holder type throws
        // ClassCastException here.
        AppComponent appComponent = (AppComponent) componentholder;
        settingsStore = appComponent.settingsStoreProvider.get();
        configStore = appComponent.configStoreProvider.get();
        appNavigator = appComponent.navigatorProvider.get();
        timeOsFunctions = appComponent.timeOsFunctionsProvider.get();
        eventBus = appComponent.eventBusProvider.get();
        // Sensor state, user repository, uploader, sync manager, notification helper and crash
        // reporter are stored as providers rather than resolved with get, unlike the other
        // entries.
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
        // scheduler and alarmScheduler both come from the same scheduler provider.
        alarmScheduler = appComponent.schedulerProvider.get();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendtroubleshootingdataoptin_activity);

        setupToolbar();

        // These lookups need the layout set by setContentView above; before that call they would
        // return null.
        viewPrivacyPolicyButton = findViewById(R.id.viewPrivacyPolicy);
        acceptButton = findViewById(R.id.accept);
        declineButton = findViewById(R.id.decline);

        // Each dispatcher is built from a number and this activity, and the numbers 4, 7 and 6
        // differ between the three buttons.
        viewPrivacyPolicyButton.setOnClickListener(new ViewClickDispatcher(4, this));

        acceptButton.setOnClickListener(new ButtonClickDispatcher(7, this));

        declineButton.setOnClickListener(new ClickDispatcher(6, this));
    }

}
