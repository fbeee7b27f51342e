package com.torvodor.app.core;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.agreements.AgreementRepository;
import com.torvodor.app.insulinpens.PenRepository;

import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.ScanCoordinator;
import unnamed.SessionManager;

/**
 * The application: creates the app's component, its repositories and the notification channels
 * before any screen or service runs.
 */
public class App extends Application {

    public static AppComponent appComponent;
    public static String userToken;
    public static AppConfig config;
    public static AgreementRepository agreementRepository;
    public static SessionManager sessionManager;
    public static PenRepository penRepository;
    public static ScanCoordinator scanCoordinator;
    public static boolean nfcScanBusy;
    public static boolean nfcScanningPaused;
    public static boolean enhancedAlarmsEnabled;
    public static boolean corruptedErrorFound;
    public static boolean isNewInfoBottomSheetShown;
    public static Boolean penScanSucceeded;

    @Override
    public void onCreate() {
        super.onCreate();
        config = new AppConfig(this);
        agreementRepository = new AgreementRepository(this);
        sessionManager = new SessionManager(this);
        penRepository = new PenRepository(this);
        scanCoordinator = new ScanCoordinator(this);
        enhancedAlarmsEnabled = getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("enhanced_alarms_enabled", false);
        createChannels();
        appComponent = new AppComponentImpl(this);
    }

    /** One channel for each channel id that the notifications name. */
    public void createChannels() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("highGlucoseAlarmChannelId", getString(R.string.channel_high_glucose_alarm), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("lowGlucoseAlarmChannelId", getString(R.string.channel_low_glucose_alarm), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("fixedLowGlucoseAlarmChannelId", getString(R.string.channel_fixed_low_glucose_alarm), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("signalLossAlarmChannelId", getString(R.string.channel_signal_loss_alarm), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("scheduledRemindersChannelId", getString(R.string.channel_scheduled_reminders), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("errorsChannelId", getString(R.string.channel_errors), NotificationManager.IMPORTANCE_DEFAULT));
    }
}
