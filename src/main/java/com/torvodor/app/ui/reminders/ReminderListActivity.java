/*
 * Lists timers and alarms in a RecyclerView on a screen with the navigation drawer. onCreate
 * builds the list around a presenter that shares the injected TimerInteractor, then loads the
 * data, and onResume loads it again, so changes made in the config screen appear on return. The
 * add button opens ReminderConfigActivity with a default alarm. A dialog warns when notifications
 * are off, and onDestroy dismisses that dialog and releases the interactor.
 */
package com.torvodor.app.ui.reminders;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.alarms.AlarmSettings;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.ui.common.annotations.TrackedScreen;
import com.torvodor.app.ui.widget.CountDownTextView;

import org.joda.time.LocalTime;

import unnamed.ActivityHelpers;
import unnamed.AppComponent;
import unnamed.CallbackDispatcher;
import unnamed.CallbackWrapper;
import unnamed.ComponentHolder;
import unnamed.ConsumerDispatcher;
import unnamed.DataLoader;
import unnamed.DialogClickDispatcher;
import unnamed.DialogUtils;
import unnamed.Dialogs;
import unnamed.Log;
import unnamed.NavigationActivity;
import unnamed.Navigator;
import unnamed.ReminderItemDecoration;
import unnamed.ReminderItemProvider;
import unnamed.Screen;
import unnamed.TimeUtils;
import unnamed.TimerInteractor;
import unnamed.TimerListPresenter;

/**
 * Marks the screen for tracking; getScreen supplies its identifier.
 */
@TrackedScreen
public class ReminderListActivity extends NavigationActivity {

    public Navigator navigator;
    public TimeOsFunctions timeFunctions;
    /**
     * Shared with reminderAdapter and released in onDestroy, so nothing should use it after the
     * activity is destroyed.
     */
    public TimerInteractor reminderSubscription;
    public AlarmSettings alarmSettings;

    public CountDownTextView nextReminderText;
    public RecyclerView reminderList;
    public TimerListPresenter reminderAdapter;
    /**
     * Kept only so onDestroy can dismiss it; stays null when notifications were enabled at
     * creation.
     */
    public AlertDialog notificationsDisabledDialog;

    /**
     * Created with the activity and attached to the list in onCreate.
     */
    public final ReminderScrollListener scrollListener = new ReminderScrollListener();

    @Override
    public final void inject(ComponentHolder componentHolder) {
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
        // Beyond the base fields, this screen also fills the drawer fields of its navigation base
        // class. It also stores its own copies of alarm settings, navigator and time functions,
        // taken from the same providers as the base fields.
        drawerState = appComponent.drawerStateProvider.get();
        drawerMenu = appComponent.drawerMenuProvider.get();
        drawerUserRepositoryProvider = appComponent.userRepositoryProvider;
        alarmSettings = appComponent.alarmSettingsProvider.get();
        AlarmManager reminderAlarmManager = appComponent.alarmManagerProvider.get();
        navigator = appComponent.navigatorProvider.get();
        timeFunctions = appComponent.timeOsFunctionsProvider.get();
        NotificationManager notificationManager = appComponent.notificationManagerProvider.get();
        // The interactor comes from a component method rather than a provider field.
        reminderSubscription = appComponent.timerInteractor();
    }

    @Override
    public final Screen getScreen() {
        return Screen.REMINDER_LIST_ACTIVITY;
    }

    public void onClickAddReminder(View view) {
        // Add a default timer/alarm just so we can start the ReminderConfigActivity
        LocalTime defaultTime = TimeUtils.now(timeFunctions).plusHours(1).withMinuteOfHour(0).toLocalTime();
        // This placeholder exists only to open the config screen, which picks the alarm input
        // fragment because the extra is an AlarmEntity.
        final AlarmEntity alarm = new AlarmEntity(defaultTime, getString(R.string.myReminder));
        final Intent intent = new Intent(this, ReminderConfigActivity.class)
                .putExtra("com.freestylelibre.app.cl.extras.REMINDER", (Parcelable) alarm);
        analytics.event("didPress_addReminder").log();
        if (intent != null) {
            String localClassName = getLocalClassName();
            // The same request code, 100, is both logged and used to start the activity.
            ActivityHelpers.logActivityStart(intent, 1, localClassName, 100);
            startActivityForResult(intent, 100);
        } else {
            Log.warn("intent is null - not starting");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_list_activity);

        nextReminderText = findViewById(R.id.nextReminderText);

        reminderList = findViewById(R.id.reminderList);
        findViewById(R.id.addReminderButton).setOnClickListener(this::onClickAddReminder);
        reminderList.setLayoutManager(new LinearLayoutManager(1));
        reminderList.addItemDecoration(new ReminderItemDecoration(this));

        // The presenter gets the item factory, analytics and the same interactor that onDestroy
        // releases.
        reminderAdapter = new TimerListPresenter(new ReminderItemFactory(), analytics, reminderSubscription);
        reminderList.setAdapter(reminderAdapter);
        reminderList.addOnScrollListener(scrollListener);

        // Reminders load here and again in onResume, which follows onCreate, so the first start
        // loads twice.
        loadReminders();

        // This reads the static AlarmSettings.state, not the injected alarmSettings instance.
        if (!AlarmSettings.state.notificationsEnabled) {
            notificationsDisabledDialog = Dialogs.create(this, 0, R.string.notifications_disabled, 0,
                    R.string.ok, R.string.cancel, new DialogClickDispatcher(3, this),
                    null).show();
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
        // activity; dismissQuietly receives a dialog that may be null, plus a tag.
        DialogUtils.dismissQuietly(notificationsDisabledDialog, "dialogNotificationsDisabled");
        reminderSubscription.release();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs on return from ReminderConfigActivity, so edits appear without any
        // handling of the activity result.
        loadReminders();
    }

    public final void loadReminders() {
        ConsumerDispatcher errorRefreshing = new ConsumerDispatcher(5, this);
        CallbackDispatcher refreshView = new CallbackDispatcher(6, this);
        // The returned handle is added to the disposables held by the base class. refreshView is
        // passed both inside the CallbackWrapper and as the last argument.
        disposables.add(DataLoader.Companion.load(ActivityHelpers.scopeOf(this),
                this,
                "timers_alarms",
                new CallbackWrapper(this, refreshView, 1),
                errorRefreshing,
                refreshView));
    }

    @Override
    public final int getContentLayoutId() {
        // This is the same layout passed to setContentView in onCreate.
        return R.layout.reminder_list_activity;
    }

    @Override
    public final int getNavigationItemId() {
        // The id of the reminders entry in the navigation menu, for the navigation base class.
        return R.id.navigation_item_reminders;
    }

    /**
     * Handed to the presenter; its only member exposes the enclosing activity.
     */
    public final class ReminderItemFactory implements ReminderItemProvider {
        public final ReminderListActivity activity = ReminderListActivity.this;
    }
}
