/*
 * Sets up process-wide state when the application starts. It fills static fields with the config
 * and the agreement, session, pen and scan objects, which other code reads through App, then
 * registers the notification channels and connects analytics. appComponent is assigned last, so
 * code run during onCreate before that line sees it null; PenRepository's dose saving reads it
 * later. The boolean flags start false until other code sets them.
 */
package com.torvodor.app.core;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.agreements.AgreementRepository;
import com.torvodor.app.insulinpens.PenRepository;

import unnamed.AnalyticsBridge;
import unnamed.AnalyticsConnection;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.CrashReporter;
import unnamed.DeferredSource;
import unnamed.RingtoneUris;
import unnamed.ScanCoordinator;
import unnamed.SessionManager;

/** The application: makes the component, the repositories and the notification channels first. */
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
    /**
     * Boxed, so it starts as null rather than false and carries a third value besides true and
     * false.
     */
    public static Boolean penScanSucceeded;
    public static AnalyticsConnection analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        config = new AppConfig(this);
        agreementRepository = new AgreementRepository(this);
        sessionManager = new SessionManager(this);
        penRepository = new PenRepository(this);
        scanCoordinator = new ScanCoordinator(this);
        // Read straight from the app_prefs file rather than through PrefsProvider, and only once
        // here; a later stored change reaches this field only when other code assigns it.
        enhancedAlarmsEnabled = getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("enhanced_alarms_enabled", false);
        createChannels();
        // Crash reporting takes the analytics events as breadcrumbs once analytics is there.
        DeferredSource analyticsSource = new DeferredSource();
        new AnalyticsBridge(analyticsSource, CrashReporter.get());
        analytics = new AnalyticsConnection();
        analyticsSource.provide(analytics);
        appComponent = new AppComponentImpl(this);
    }

    /**
     * The arrays are matched by index: ids[i], names[i] and, for the first four, tones[i] describe
     * one channel, so a new channel needs its id and name at the same position.
     */
    public void createChannels() {
        String[] ids = {"highGlucoseAlarmChannelId", "lowGlucoseAlarmChannelId", "fixedLowGlucoseAlarmChannelId",
                "signalLossAlarmChannelId", "scheduledRemindersChannelId", "errorsChannelId"};
        int[] names = {R.string.channel_high_glucose_alarm, R.string.channel_low_glucose_alarm, R.string.channel_fixed_low_glucose_alarm,
                R.string.channel_signal_loss_alarm, R.string.channel_scheduled_reminders, R.string.channel_errors};
        // From Android 8 the channel's sound is the one that plays: each alarm channel gets its tone.
        Uri[] tones = {RingtoneUris.highGlucoseUri(getPackageName()), RingtoneUris.lowGlucoseUri(getPackageName()),
                RingtoneUris.fixLowGlucoseUri(getPackageName()), RingtoneUris.signalLossUri(getPackageName())};
        NotificationManager manager = getSystemService(NotificationManager.class);
        for (int i = 0; i < ids.length; i++) {
            NotificationChannel channel = new NotificationChannel(ids[i], getString(names[i]),
                    i < 5 ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            // tones has four entries, so only the alarm channels get an alarm-usage sound;
            // scheduled reminders and errors keep the system's default sound.
            if (i < tones.length) {
                channel.setSound(tones[i], new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            }
            // Android treats creating a channel whose id already exists as an update of its name
            // only, so running this on every start keeps the user's channel settings.
            manager.createNotificationChannel(channel);
        }
    }
}
