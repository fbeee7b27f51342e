package com.torvodor.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

import unnamed.FunctionAdapter;
import unnamed.TimerType;

/**
 * The reminders in the app's database: the timers table and the alarms table. The automatic
 * check-glucose timer is added, switched off, when the timers hold none.
 */
public class ReminderStore {

    /** Run time of the automatic timer until the user sets another. */
    public static final int AUTOMATIC_TIMER_MINUTES = 8 * 60;

    private final SQLiteDatabase db;

    public ReminderStore(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS timers (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " label TEXT, duration_minutes INTEGER NOT NULL, enabled INTEGER NOT NULL, expire_at INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS alarms (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " time_millis INTEGER NOT NULL, label TEXT, enabled INTEGER NOT NULL)");
        FunctionAdapter isAutomatic = new FunctionAdapter(0);
        for (TimerEntity timer : loadTimers()) {
            if (isAutomatic.evaluate(timer)) {
                return;
            }
        }
        save(new TimerEntity(TimerType.AUTOMATIC, null, AUTOMATIC_TIMER_MINUTES));
    }

    /** The timers, then the alarms by time of day. */
    public List<Object> loadAll() {
        List<Object> reminders = new ArrayList<>(loadTimers());
        reminders.addAll(loadAlarms());
        return reminders;
    }

    public List<TimerEntity> loadTimers() {
        return queryTimers(null, null);
    }

    public TimerEntity getTimer(long id) {
        List<TimerEntity> timers = queryTimers("id = ?", new String[] {String.valueOf(id)});
        return timers.isEmpty() ? null : timers.get(0);
    }

    private List<TimerEntity> queryTimers(String selection, String[] args) {
        List<TimerEntity> timers = new ArrayList<>();
        try (Cursor c = db.query("timers", null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                TimerEntity timer = new TimerEntity(TimerType.valueOf(c.getString(c.getColumnIndexOrThrow("type"))),
                        c.getString(c.getColumnIndexOrThrow("label")),
                        c.getInt(c.getColumnIndexOrThrow("duration_minutes")));
                timer.id = c.getLong(c.getColumnIndexOrThrow("id"));
                timer.enabled = c.getInt(c.getColumnIndexOrThrow("enabled")) != 0;
                int expireAt = c.getColumnIndexOrThrow("expire_at");
                timer.expireDateTime = c.isNull(expireAt) ? null : new DateTime(c.getLong(expireAt));
                timers.add(timer);
            }
        }
        return timers;
    }

    public List<AlarmEntity> loadAlarms() {
        return queryAlarms(null, null);
    }

    public AlarmEntity getAlarm(long id) {
        List<AlarmEntity> alarms = queryAlarms("id = ?", new String[] {String.valueOf(id)});
        return alarms.isEmpty() ? null : alarms.get(0);
    }

    private List<AlarmEntity> queryAlarms(String selection, String[] args) {
        List<AlarmEntity> alarms = new ArrayList<>();
        try (Cursor c = db.query("alarms", null, selection, args, null, null, "time_millis, id")) {
            while (c.moveToNext()) {
                AlarmEntity alarm = new AlarmEntity(LocalTime.fromMillisOfDay(c.getLong(c.getColumnIndexOrThrow("time_millis"))),
                        c.getString(c.getColumnIndexOrThrow("label")));
                alarm.id = c.getLong(c.getColumnIndexOrThrow("id"));
                alarm.enabled = c.getInt(c.getColumnIndexOrThrow("enabled")) != 0;
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    /** Inserts a new timer (id 0, which then gets its id) or updates a stored one. */
    public void save(TimerEntity timer) {
        ContentValues values = new ContentValues();
        values.put("type", timer.type.name());
        values.put("label", timer.label);
        values.put("duration_minutes", timer.durationMinutes);
        values.put("enabled", timer.enabled);
        values.put("expire_at", timer.expireDateTime == null ? null : timer.expireDateTime.getMillis());
        if (timer.id == 0L) {
            timer.id = db.insertOrThrow("timers", null, values);
        } else {
            db.update("timers", values, "id = ?", new String[] {String.valueOf(timer.id)});
        }
    }

    /** Inserts a new alarm (id 0, which then gets its id) or updates a stored one. */
    public void save(AlarmEntity alarm) {
        ContentValues values = new ContentValues();
        values.put("time_millis", alarm.time.getMillisOfDay());
        values.put("label", alarm.label);
        values.put("enabled", alarm.enabled);
        if (alarm.id == 0L) {
            alarm.id = db.insertOrThrow("alarms", null, values);
        } else {
            db.update("alarms", values, "id = ?", new String[] {String.valueOf(alarm.id)});
        }
    }

    public void delete(Object reminder) {
        if (reminder instanceof TimerEntity) {
            db.delete("timers", "id = ?", new String[] {String.valueOf(((TimerEntity) reminder).id)});
        } else {
            db.delete("alarms", "id = ?", new String[] {String.valueOf(((AlarmEntity) reminder).id)});
        }
    }
}
