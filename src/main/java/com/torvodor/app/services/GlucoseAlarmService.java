/*
 * Shows, cancels and records responses to glucose and signal-loss alarm notifications as queued
 * background work. Callers queue an Intent through enqueueWork, and onHandleWork then fetches its
 * dependencies from App.appComponent and reads the action and the notification type code. It then
 * does one of three things: builds and posts the alarm through notifyAlarm, only cancels it, or
 * cancels it and updates analytics and the alarm state store. Notifications are posted and
 * cancelled under id 12 with a per-type tag, so posting a type again replaces its earlier
 * notification without touching other types. Tap, dismiss-button and swipe-away PendingIntents
 * carry the same type code to AlarmTrampolineActivity with distinct actions, and those actions
 * match the cases onHandleWork handles.
 */
package com.torvodor.app.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.graphics.drawable.IconCompat;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmSettings;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.ui.AlarmTrampolineActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AlarmStateStore;
import unnamed.Analytics;
import unnamed.AppComponent;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CrashReporter;
import unnamed.Defaults;
import unnamed.EnumUtils;
import unnamed.GlucoseFormatter;
import unnamed.GlucoseSettings;
import unnamed.GlucoseState;
import unnamed.GlucoseStateCalculator;
import unnamed.JobIntentService;
import unnamed.NavigationHelper;
import unnamed.NotificationAction;
import unnamed.NotificationCompatBuilder;
import unnamed.NotificationTextUtils;
import unnamed.NotificationType;
import unnamed.ParentActivityResolver;
import javax.inject.Provider;
import unnamed.RingtoneUris;
import unnamed.SpeechSetting;
import unnamed.StringUtils;
import unnamed.TaskStackBuilderCompat;
import unnamed.TextJoiner;

public class GlucoseAlarmService extends JobIntentService {

    /**
     * Each type's tag is paired with the fixed id 12 in both notify and cancel, so the tag alone
     * tells one alarm's notification from another's.
     */
    public static final EnumMap<NotificationType, String> notificationTags =
            new EnumMap<>(NotificationType.class);
    /**
     * The fields below are assigned at the start of every onHandleWork run. notifyAlarm and
     * getContentText read them, so they only hold values once work has begun.
     */
    public Analytics analytics;
    public GlucoseSettings glucoseSettings;
    public AlarmSettings alarmController;
    public NotificationManager notificationManager;
    /**
     * Kept as a Provider, so each get reads the current setting. getContentText treats a null
     * provider or a null value as speech being off.
     */
    public Provider<SpeechSetting> speechSetting;

    static {
        notificationTags.put(NotificationType.ALARMS_UNAVAILABLE, "AlarmsUnavailable");
        notificationTags.put(NotificationType.SIGNAL_LOSS, "SignalLoss");
        notificationTags.put(NotificationType.FIX_LOW_GLUCOSE, "FixLowGlucose");
        notificationTags.put(NotificationType.LOW_GLUCOSE, "LowGlucose");
        notificationTags.put(NotificationType.HIGH_GLUCOSE, "HighGlucose");
    }

    // Base builder shared by all alarm notifications: icon, tap intent, alert-once flag and vibration.
    public static NotificationCompatBuilder createNotificationBuilder(
            Context context, String channelId, NotificationType notificationType) {
        NotificationCompatBuilder builder = new NotificationCompatBuilder(context, channelId);
        // This default icon stays for the glucose alarms. notifyAlarm replaces it for SIGNAL_LOSS
        // and ALARMS_UNAVAILABLE.
        builder.notification.icon = R.drawable.ic_stat_notify_alarm_grey;
        builder.priority = 4;

        PendingIntent contentIntent;
        // ALARMS_UNAVAILABLE opens a tutorial screen directly with a built back stack. Every other
        // type goes through the trampoline activity, so onHandleWork can record the tap.
        if (notificationType == NotificationType.ALARMS_UNAVAILABLE) {
            // Opens the alarm tutorial with its parent activities on the back stack.
            Intent root = new Intent(context, AlarmTutorialActivity.class);
            List<Intent> taskIntents = new ArrayList<>();
            root.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The type code travels as an extra, so whichever activity opens can tell which alarm
            // led to it.
            root.putExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", notificationType.code);
            // The Intent was built with an explicit class, so getComponent normally returns a
            // name. resolveActivity is only a fallback for when it does not.
            ComponentName componentName = root.getComponent();
            if (componentName == null) {
                componentName = root.resolveActivity(context.getPackageManager());
            }

            if (componentName != null) {
                int size = taskIntents.size(); // Index within list to insert parent activities
                Intent parent;
                try {
                    parent = ParentActivityResolver.getParentIntent(context, componentName);
                    // Each parent found is inserted at index size (0 here), so ancestors end up
                    // ahead of nearer parents. For example, if the tutorial's parent is A and A's
                    // parent is B, the list becomes [A], then [B, A], and after the root is
                    // appended, [B, A, tutorial].
                    while (parent != null) {
                        taskIntents.add(size, parent);
                        parent = ParentActivityResolver.getParentIntent(context, parent.getComponent());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The checked exception is rethrown unchecked. When this runs from
                    // notifyAlarm, onHandleWork's catch logs and reports it, and no notification
                    // is posted.
                    throw new IllegalArgumentException(e);
                }
            }

            taskIntents.add(root);

            if (taskIntents.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intents = taskIntents.toArray(new Intent[0]);

            // The first Intent is copied before the flags are added, so the parent or root Intent
            // object keeps its own flags. The flags make the bottom activity start a fresh task,
            // cleared of earlier activities and placed over the home screen.
            intents[0] = new Intent(intents[0]).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

            // Request code 0 with FLAG_UPDATE_CURRENT means a later call updates the extras of the
            // same PendingIntent instead of creating another.
            contentIntent = TaskStackBuilderCompat.Companion.getPendingIntent(
                    context,
                    0,
                    intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                    null);
        } else {
            // The tap, dismiss and cleared intents use the type's code as request code and the same
            // component. Their distinct action strings keep them from matching one another as
            // PendingIntents, and the request code keeps one type's from matching another's.
            Intent contentIntentIntent = new Intent(context, AlarmTrampolineActivity.class);
            contentIntentIntent.putExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", notificationType.code);
            contentIntentIntent.setAction("com.freestylelibre.app.cl.action.ALARM_TAPPED");
            contentIntent = PendingIntent.getActivity(
                    context,
                    notificationType.code,
                    contentIntentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

        }
        builder.contentIntent = contentIntent;
        // Alert-once is switched off, so re-posting the same tag and id sounds and vibrates again.
        // notifyAlarm switches it back on only for ALARMS_UNAVAILABLE.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);

        builder.notification.vibrate = Defaults.vibratePattern;
        return builder;
    }

    /**
     * All work for this service is queued under job id 1005. The intent and its extras are logged
     * before queuing.
     */
    public static void enqueueWork(Context context, Intent work) {
        AppLogger.info("adcfsllink-11670 enqueueWork and work is %s and extras are %s", work, work.getExtras());
        enqueueWork(context, GlucoseAlarmService.class, 1005, work);
    }

    /**
     * Backs the dismiss action button that notifyAlarm adds. Its ALARM_DISMISSED action leads
     * onHandleWork to acknowledge the alarm in the state store.
     */
    public static PendingIntent createDismissIntent(Context context, NotificationType notType) {
        Intent contentIntent = new Intent(context, AlarmTrampolineActivity.class);
        contentIntent.putExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", notType.code);
        contentIntent.setAction("com.freestylelibre.app.cl.action.ALARM_DISMISSED");
        return PendingIntent.getActivity(
                context,
                notType.code,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * Used as the notification's deleteIntent, which fires when the user swipes it away or clears
     * it. It is the only intent built here with IS_USER_CLEARED set to true.
     */
    public static PendingIntent createClearedIntent(Context context, NotificationType notType) {
        AppLogger.error("Creating user cleared intent");
        Intent contentIntent = new Intent(context, AlarmTrampolineActivity.class);
        contentIntent.putExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", notType.code);
        contentIntent.putExtra("com.freestylelibre.app.cl.extras.IS_USER_CLEARED", true);
        contentIntent.setAction("com.freestylelibre.app.cl.action.ALARM_CLEARED");
        return PendingIntent.getActivity(
                context,
                notType.code,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    @Override
    public final void onHandleWork(Intent work) {
        AppLogger.debug("onHandleWork starting...");
        AppComponent component = App.appComponent;
        // Dependencies are fetched again on every work item rather than once, and each assignment
        // overwrites the previous run's value.
        notificationManager = component.notificationManagerProvider.get();
        speechSetting = component.speechSettingProvider.get();
        analytics = component.analyticsProvider.get();
        glucoseSettings = component.glucoseSettingsProvider.get();
        alarmController = component.alarmSettingsProvider.get();

        try {

            // Work without an action is dropped before any other extra is read.
            if (work.getAction() == null) {
                return;
            }

            // -1 marks a missing type extra. If the extra is absent, or fromCode yields null for
            // the code, the work ends with nothing done.
            int typeCode = work.getIntExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", -1);
            NotificationType type;
            if (typeCode != -1) {
                type = EnumUtils.Companion.fromCode(typeCode, NotificationType.values());
            } else {
                type = null;
            }
            if (type == null) {
                return;
            }

            // Only triggered alarms carry this parcel; for other actions it is null. When present,
            // it gets the current glucose settings before notifyAlarm formats its text.
            GlucoseStateCalculator.GlucoseInformation glucoseInfo =
                    work.getParcelableExtra("glucose_state_calculator::glucose_information");
            if (glucoseInfo != null) {
                glucoseInfo.applySettings(glucoseSettings);
            }

            // Defaults to false, so only intents from createClearedIntent pass true into
            // setAlarmActive below.
            boolean isUserCleared = work.getBooleanExtra("com.freestylelibre.app.cl.extras.IS_USER_CLEARED", false);

            AppLogger.info("Processing " + work.getAction() + " (" + type.name() + ")");
            // Unknown action strings match no case, so they do nothing.
            switch (work.getAction()) {
                case "com.freestylelibre.app.cl.action.ALARM_TRIGGERED":
                    notifyAlarm(type, glucoseInfo);
                    break;
                case "com.freestylelibre.app.cl.action.CLEAR_ALARM":
                    // CLEAR_ALARM only removes the shown notification. It sends no analytics and
                    // leaves the state store unchanged.
                    notificationManager
                            .cancel(notificationTags.get(type), 12);
                    break;
                case "com.freestylelibre.app.cl.action.ALARM_CLEARED":
                case "com.freestylelibre.app.cl.action.ALARM_TAPPED":
                case "com.freestylelibre.app.cl.action.ALARM_DISMISSED":
                    // For user responses, the notification is removed first, then analytics is
                    // sent, then state is updated. An exception in the later steps still leaves
                    // the notification cancelled.
                    notificationManager
                            .cancel(notificationTags.get(type), 12);

                    AppLogger.info("in alarm_dismissed and intent.getAction is %s, is user cleared %s of type %s", work.getAction(), isUserCleared, type);

                    // ALARMS_UNAVAILABLE matches no case here, so it sends no analytics event.
                    switch (type) {
                        case HIGH_GLUCOSE:
                            analytics.event("dismissedHighGlucoseAlarmNotification").send();
                            break;
                        case FIX_LOW_GLUCOSE:
                            analytics.event("dismissedFixLowGlucoseAlarmNotification").send();
                            break;
                        case LOW_GLUCOSE:
                            analytics.event("dismissedLowGlucoseAlarmNotification").send();
                            break;
                        case SIGNAL_LOSS:
                            analytics.event("dismissedSignalLossAlarmNotification").send();
                            break;
                    }

                    switch (work.getAction()) {
                        case "com.freestylelibre.app.cl.action.ALARM_CLEARED":
                            AppLogger.info("ADCFSLLINK-11670 in performWork");
                            // A swipe-away passes isUserCleared, which is true for intents from
                            // createClearedIntent, along with the current time.
                            alarmController.stateStore.setAlarmActive(type, AlarmSettings.now(), isUserCleared);
                            break;
                        case "com.freestylelibre.app.cl.action.ALARM_DISMISSED": {
                            AlarmSettings settings = alarmController;
                            AlarmStateStore stateStore = settings.stateStore;
                            AlarmSettings.now();
                            // The store is refreshed before the signal-loss flags are written and
                            // before the alarm is acknowledged.
                            stateStore.refresh();
                            if (type.equals(NotificationType.SIGNAL_LOSS)) {
                                // These three flags are written on the shared static
                                // AlarmSettings.alarmsState, not on this service.
                                AlarmsStateEntity state = AlarmSettings.alarmsState;
                                state.isSignalLossAlarmUserDismissed = true;
                                state.isSignalLossEpisodeOngoing = true;
                                state.isSignalLossAlarmCleared = false;
                            }
                            // The time is read once, so acknowledgeAlarm and onAlarmHandled record
                            // the same instant.
                            long dismissedAt = AlarmSettings.now();
                            settings.stateStore.acknowledgeAlarm(type, dismissedAt);
                            settings.stateStore.onAlarmHandled(dismissedAt);
                            break;
                        }
                        case "com.freestylelibre.app.cl.action.ALARM_TAPPED": {
                            AlarmSettings settings = alarmController;
                            long tappedAt = AlarmSettings.now();
                            settings.stateStore.refresh();
                            // Every tapped type is marked active with true. Only HIGH_GLUCOSE and
                            // LOW_GLUCOSE go further. For them, onAlarmHandled always runs, and
                            // acknowledgeAlarm also runs when enhanced alarms are enabled.
                            // FIX_LOW_GLUCOSE and SIGNAL_LOSS taps stop after setAlarmActive.
                            settings.stateStore.setAlarmActive(type, tappedAt, true);
                            if (type == NotificationType.HIGH_GLUCOSE || type == NotificationType.LOW_GLUCOSE) {
                                if (App.enhancedAlarmsEnabled) {
                                    settings.stateStore.acknowledgeAlarm(type, tappedAt);
                                }
                                settings.stateStore.onAlarmHandled(tappedAt);
                            }
                            break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure in the work is logged and sent to CrashReporter and is not rethrown, so
            // this work item ends quietly.
            AppLogger.error("Exception " + e.getMessage());
            CrashReporter.get().record(e);
        }
    }

    /**
     * Picks the notification channel per type. FIX_LOW_GLUCOSE falls back to the low-glucose
     * channel when NavigationHelper reports the feature off, and types outside the five listed use
     * the scheduled-reminders channel. notifyAlarm sets channelId again for HIGH, LOW and
     * SIGNAL_LOSS with the same values, but not for FIX_LOW_GLUCOSE, so the choice made here
     * stands for that type.
     */
    public final NotificationCompatBuilder getBuilderForType(Context ctx, NotificationType type) {
        switch (type) {

            case HIGH_GLUCOSE:
                return GlucoseAlarmService.createNotificationBuilder(ctx, "highGlucoseAlarmChannelId", type);
            case LOW_GLUCOSE:
                return GlucoseAlarmService.createNotificationBuilder(ctx, "lowGlucoseAlarmChannelId", type);
            case FIX_LOW_GLUCOSE:
                if (NavigationHelper.isFixLowGlucoseEnabled(this)) {
                    return GlucoseAlarmService.createNotificationBuilder(ctx, "fixedLowGlucoseAlarmChannelId", type);
                } else {
                    return GlucoseAlarmService.createNotificationBuilder(ctx, "lowGlucoseAlarmChannelId", type);
                }
            case SIGNAL_LOSS:
                return GlucoseAlarmService.createNotificationBuilder(ctx, "signalLossAlarmChannelId", type);
            case ALARMS_UNAVAILABLE:
                return GlucoseAlarmService.createNotificationBuilder(ctx, "errorsChannelId", type);
            default:
                return GlucoseAlarmService.createNotificationBuilder(ctx, "scheduledRemindersChannelId", type);
        }
    }

    /**
     * Builds the notification body in one of three forms, all unstyled. With speech on, it uses
     * the spoken text. With an abnormal status, it uses the formatted value plus the check-BG
     * title. Otherwise it uses the value, the unit label, a trend arrow and the title. When
     * glucoseInfo is null or enhanced alarms are off, it returns the dismiss-alarm string instead.
     */
    public final SpannableString getContentText(GlucoseStateCalculator.GlucoseInformation glucoseInfo) {
        SpeechSetting speechOn = SpeechSetting.ON;
        String arrow = "";
        if (glucoseInfo != null && App.enhancedAlarmsEnabled) {
            AppLogger.debug("getContentText.glucoseInfo=%s", glucoseInfo.toString());
            Provider<SpeechSetting> setting = this.speechSetting;
            SpeechSetting current;
            // This result only feeds the text_to_speech analytics property. The same test is
            // evaluated again below to choose the text.
            boolean isSpeechOn = setting != null && (current = setting.get()) != null && current == speechOn;
            analytics.setProperty("text_to_speech", Boolean.toString(isSpeechOn));
            Context aContext = getApplicationContext();
            Provider<SpeechSetting> settingForText = this.speechSetting;
            SpeechSetting currentForText;
            boolean speak = settingForText != null && (currentForText = settingForText.get()) != null
                    && currentForText == speechOn;
            GlucoseState status = glucoseInfo.getStatus();
            Spanned formatted = glucoseInfo.format(aContext, status);
            String checkBgTitle;
            // The check-BG title is only added for a non-ambiguous reading. Otherwise it is empty,
            // so the blank check below skips the join and the other forms end with an empty tail.
            if (glucoseInfo.sensorGlucose.isNonAmbiguous()) {
                checkBgTitle = aContext.getString(R.string.check_bg_message_title);
            } else {
                checkBgTitle = "";
            }
            SpannableString contentText;
            if (speak) {
                Resources resources = aContext.getResources();
                String spokenText = GlucoseFormatter.toSpokenText(resources,
                        glucoseInfo.sensorGlucose.getGlucoseValue(), glucoseInfo.unit, glucoseInfo.trend);
                if (!StringUtils.isBlank(checkBgTitle)) {
                    // For example, spoken text S with title T becomes "S - T".
                    spokenText = TextJoiner.join(spokenText, " - ", checkBgTitle);
                }
                AppLogger.debug("Spoken text [" + spokenText + "]");
                contentText = AppUtils.toStyledText(0, spokenText);
            } else if (status.isAbnormal()) {
                contentText = AppUtils.toStyledText(0, formatted + "  " + checkBgTitle);
            } else {
                String unitLabel = glucoseInfo.unit.getUnitLabel(aContext);
                TrendArrow trend = glucoseInfo.trend;
                // NOT_DETERMINED leaves the arrow empty. STABLE, for example, yields value + " " +
                // unit + " " + " → " + " " + title. Any other trend throws, which onHandleWork's
                // catch reports, and then no notification is posted.
                switch (trend) {
                    case NOT_DETERMINED:
                        break;
                    case FALLING_QUICKLY:
                        arrow = " \u2193 ";
                        break;
                    case FALLING:
                        arrow = " \u2198 ";
                        break;
                    case STABLE:
                        arrow = " \u2192 ";
                        break;
                    case RISING:
                        arrow = " \u2197 ";
                        break;
                    case RISING_QUICKLY:
                        arrow = " \u2191 ";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                contentText = AppUtils.toStyledText(0,
                        formatted + " " + unitLabel + " " + arrow + " " + checkBgTitle);
            }
            return contentText;
        }
        AppLogger.error("getContentText glucoseInfo null");
        Context appContext = getApplicationContext();
        String errorString = appContext == null ? null : appContext.getString(R.string.dismiss_alarm);
        // arrow is still empty here, so a missing string gives an empty body rather than null.
        return AppUtils.toStyledText(0, errorString == null ? arrow : errorString);
    }

    /**
     * Takes a string resource id and returns that text followed by two spaces and a warning sign,
     * spanned as bold, for the expanded title.
     */
    public final SpannableString getContentTitle(int alarmType) {
        String title = getString(alarmType) + "  \u26a0\ufe0f";
        SpannableString spanTitle = AppUtils.toStyledText(
                Typeface.BOLD,
                title
                );
        AppLogger.debug("contentTitle=%s", spanTitle);
        return spanTitle;
    }

    /**
     * Builds one notification per type on the base builder and posts it under the type's tag and
     * id 12, replacing any earlier one of that type. Each glucose and signal-loss alarm gets a
     * dismiss button that fires the ALARM_DISMISSED intent. Every type gets a deleteIntent that
     * fires ALARM_CLEARED on swipe-away.
     */
    public final void notifyAlarm(NotificationType type, GlucoseStateCalculator.GlucoseInformation glucoseInfo) {
        Notification notification = null;
        PendingIntent clearIntent;
        PendingIntent dismissIntent;
        Uri alarmSound;
        NotificationCompatBuilder builder;
        switch (type) {
            case HIGH_GLUCOSE: {
                // A sound type of 0 selects the app's own high-glucose ringtone from its package.
                // Any other value uses the system default notification sound.
                if (AlarmSettings.alarmConfig.highSoundType == 0) {
                    alarmSound = RingtoneUris.highGlucoseUri(getPackageName());
                } else {
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                clearIntent = createClearedIntent(this, NotificationType.HIGH_GLUCOSE);
                dismissIntent = createDismissIntent(this, NotificationType.HIGH_GLUCOSE);
                // The dismiss button is labelled with the length-limited dismiss string and fires
                // dismissIntent, not the cleared intent.
                NotificationAction clearAction = new NotificationAction(IconCompat.createWithResource("", R.drawable.delete_icon),
                        NotificationTextUtils.limitLength(getString(R.string.dismiss_3d)), dismissIntent,
                        new Bundle(), null, null, true, 0, true, false, false);

                builder = getBuilderForType(this, NotificationType.HIGH_GLUCOSE);
                builder.notification.deleteIntent = clearIntent;
                builder.setTitle(getString(R.string.alarm_high_glucose));
                builder.setBigTitle(getContentTitle(R.string.alarm_high_glucose));
                builder.setText(getContentText(glucoseInfo));
                // Auto-cancel removes the notification when tapped. onHandleWork also cancels it
                // on ALARM_TAPPED.
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.priority = 4;
                builder.setSound(alarmSound);
                builder.actions.add(clearAction);
                // All glucose and signal-loss alarms share this group key. ALARMS_UNAVAILABLE uses
                // a different one.
                builder.groupKey = "alarmsChannelId";
                builder.channelId = "highGlucoseAlarmChannelId";
                notification = builder.build();
                break;
            }
            case LOW_GLUCOSE: {
                clearIntent = createClearedIntent(this, NotificationType.LOW_GLUCOSE);
                dismissIntent = createDismissIntent(this, NotificationType.LOW_GLUCOSE);
                NotificationAction clearLowAction = new NotificationAction(IconCompat.createWithResource("", R.drawable.delete_icon),
                        NotificationTextUtils.limitLength(getString(R.string.dismiss_3d)), dismissIntent,
                        new Bundle(), null, null, true, 0, true, false, false);
                if (AlarmSettings.alarmConfig.lowSoundType == 0) {
                    alarmSound = RingtoneUris.lowGlucoseUri(getPackageName());
                } else {
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }

                builder = getBuilderForType(this, NotificationType.LOW_GLUCOSE);
                builder.notification.deleteIntent = clearIntent;
                builder.setTitle(getString(R.string.alarm_low_glucose));
                builder.setBigTitle(getContentTitle(R.string.alarm_low_glucose));
                builder.setText(getContentText(glucoseInfo));
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.priority = 4;
                builder.setSound(alarmSound);
                builder.actions.add(clearLowAction);
                builder.groupKey = "alarmsChannelId";
                builder.channelId = "lowGlucoseAlarmChannelId";
                notification = builder.build();
                break;
            }
            case FIX_LOW_GLUCOSE: {
                clearIntent = createClearedIntent(this, NotificationType.FIX_LOW_GLUCOSE);
                dismissIntent = createDismissIntent(this, NotificationType.FIX_LOW_GLUCOSE);
                NotificationAction clearFixLowAction = new NotificationAction(IconCompat.createWithResource("", R.drawable.delete_icon),
                        NotificationTextUtils.limitLength(getString(R.string.dismiss_3d)), dismissIntent,
                        new Bundle(), null, null, true, 0, true, false, false);
                // FIX_LOW_GLUCOSE reads lowSoundType, the same setting as LOW_GLUCOSE. Its
                // non-zero fallback is the system alarm sound rather than the notification sound.
                if (AlarmSettings.alarmConfig.lowSoundType == 0) {
                    alarmSound = RingtoneUris.fixLowGlucoseUri(getPackageName());
                } else {
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                }

                builder = getBuilderForType(this, NotificationType.FIX_LOW_GLUCOSE);
                builder.notification.deleteIntent = clearIntent;
                builder.setTitle(getString(R.string.alarm_serious_low_glucose));
                builder.setBigTitle(getContentTitle(R.string.alarm_serious_low_glucose));
                builder.setText(getContentText(glucoseInfo));
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.priority = 4;
                builder.setSound(alarmSound);
                builder.actions.add(clearFixLowAction);
                builder.groupKey = "alarmsChannelId";
                // channelId is not set here, so the channel chosen by getBuilderForType, which
                // depends on isFixLowGlucoseEnabled, is the one used.
                notification = builder.build();
                break;
            }
            case SIGNAL_LOSS: {
                clearIntent = createClearedIntent(this, NotificationType.SIGNAL_LOSS);
                dismissIntent = createDismissIntent(this, NotificationType.SIGNAL_LOSS);
                NotificationAction clearSigLossAction = new NotificationAction(IconCompat.createWithResource("", R.drawable.delete_icon),
                        NotificationTextUtils.limitLength(getString(R.string.dismiss_3d)), dismissIntent,
                        new Bundle(), null, null, true, 0, true, false, false);
                if (AlarmSettings.alarmConfig.signalLossSoundType == 0) {
                    alarmSound = RingtoneUris.signalLossUri(getPackageName());
                } else {
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }

                builder = getBuilderForType(this, NotificationType.SIGNAL_LOSS);
                builder.notification.deleteIntent = clearIntent;
                builder.setTitle(getString(R.string.alarm_signal_loss));
                // The signal-loss texts come only from string resources. glucoseInfo is ignored
                // for this type.
                builder.setBigTitle(getString(R.string.signal_loss_title) + "  \u26a0\ufe0f");
                builder.setText(getString(R.string.signal_loss_msg));
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.priority = 4;
                builder.actions.add(clearSigLossAction);
                builder.setSound(alarmSound);
                builder.groupKey = "alarmsChannelId";
                builder.channelId = "signalLossAlarmChannelId";
                // Replaces the default icon set in createNotificationBuilder.
                builder.notification.icon = R.drawable.ic_stat_notify_unavailable_grey_red;
                notification = builder.build();
                break;
            }
            case ALARMS_UNAVAILABLE: {
                // ALARMS_UNAVAILABLE gets only a deleteIntent and no dismiss button, and it always
                // uses its own ringtone regardless of any sound setting.
                clearIntent = createClearedIntent(this, NotificationType.ALARMS_UNAVAILABLE);
                alarmSound = RingtoneUris.alarmsUnavailableUri(this.getPackageName());
                builder = getBuilderForType(this, NotificationType.ALARMS_UNAVAILABLE);
                builder.notification.deleteIntent = clearIntent;
                builder.setTitle(getString(R.string.alarms_unavailable_title));
                builder.setBigTitle(getString(R.string.alarms_unavailable_title) + "  \u26a0\ufe0f");
                builder.setText(getString(R.string.alarms_unavailable_msg7));
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.priority = 4;
                builder.setSound(alarmSound);
                builder.notification.icon = R.drawable.ic_stat_notify_unavailable_grey;
                builder.groupKey = "errorsChannelId";
                // Overrides the false set by the base builder, so re-posting this notification
                // while it is still shown updates it without alerting again.
                builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                notification = builder.build();
                break;
            }
        }
        // The tag and the fixed id 12 must match those used by the cancel calls in onHandleWork;
        // otherwise the notification would no longer be removed by tap, dismiss, swipe or
        // CLEAR_ALARM.
        notificationManager.notify(
                notificationTags.get(type),
                12,
                notification

        );
    }
}
