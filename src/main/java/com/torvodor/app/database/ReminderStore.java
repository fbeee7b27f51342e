/*
 * Stores timers and daily alarms in two tables of the shared database and hands them out as
 * TimerEntity and AlarmEntity objects. The constructor creates both tables if needed, then adds an
 * AUTOMATIC timer unless some stored timer passes the FunctionAdapter check. Reads go through
 * query, which returns all rows or one row by id; saves insert when the entity's id is 0 and
 * update otherwise, writing the row id back into the entity.
 */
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

/** The reminders' tables; adds the automatic check-glucose timer, off, when missing. */
public class ReminderStore {

    private final SQLiteDatabase db;

    public ReminderStore(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS timers (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " label TEXT, duration_minutes INTEGER NOT NULL, enabled INTEGER NOT NULL, expire_at INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS alarms (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " time_millis INTEGER NOT NULL, label TEXT, enabled INTEGER NOT NULL)");
        FunctionAdapter isAutomatic = new FunctionAdapter(0);
        // The loop stops at the first timer that passes the check; an empty table, or one where
        // none passes, falls through to adding the timer.
        for (TimerEntity timer : timers(null)) {
            if (isAutomatic.evaluate(timer)) {
                return;
            }
        }
        // 8 * 60 is 480 minutes; enabled stays false from TimerEntity's default and no expiry is
        // set, so the added timer starts off.
        save(new TimerEntity(TimerType.AUTOMATIC, null, 8 * 60));
    }

    /**
     * Timers come first, ordered by id, then alarms ordered by time of day; the list is typed
     * Object, so callers tell the two apart by class, as delete does.
     */
    public List<Object> loadAll() {
        List<Object> reminders = new ArrayList<>(timers(null));
        reminders.addAll(alarms(null));
        return reminders;
    }

    public TimerEntity getTimer(long id) {
        List<TimerEntity> timers = timers(id);
        // An id with no row gives null.
        return timers.isEmpty() ? null : timers.get(0);
    }

    public AlarmEntity getAlarm(long id) {
        List<AlarmEntity> alarms = alarms(id);
        return alarms.isEmpty() ? null : alarms.get(0);
    }

    private Cursor query(String table, Long id, String order) {
        // With an id the order is dropped, since at most one row matches the primary key.
        return id == null ? db.query(table, null, null, null, null, null, order)
                : db.query(table, null, "id = ?", new String[] {String.valueOf(id)}, null, null, null);
    }

    private List<TimerEntity> timers(Long id) {
        List<TimerEntity> timers = new ArrayList<>();
        try (Cursor c = query("timers", id, "id")) {
            while (c.moveToNext()) {
                // Columns are read by position in the CREATE TABLE order; valueOf throws if a
                // stored type name matches no TimerType constant.
                TimerEntity timer = new TimerEntity(TimerType.valueOf(c.getString(1)), c.getString(2), c.getInt(3));
                timer.id = c.getLong(0);
                timer.enabled = c.getInt(4) != 0;
                // A NULL expire_at becomes null; any other value becomes a DateTime in the default
                // zone.
                timer.expireDateTime = c.isNull(5) ? null : new DateTime(c.getLong(5));
                timers.add(timer);
            }
        }
        return timers;
    }

    private List<AlarmEntity> alarms(Long id) {
        List<AlarmEntity> alarms = new ArrayList<>();
        // Sorted by time of day, then by id, so reminders at the same time keep the order they
        // were added.
        try (Cursor c = query("alarms", id, "time_millis, id")) {
            while (c.moveToNext()) {
                AlarmEntity alarm = new AlarmEntity(LocalTime.fromMillisOfDay(c.getLong(1)), c.getString(2));
                alarm.id = c.getLong(0);
                alarm.enabled = c.getInt(3) != 0;
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    public void save(TimerEntity timer) {
        ContentValues values = new ContentValues();
        values.put("type", timer.type.name());
        values.put("label", timer.label);
        values.put("duration_minutes", timer.durationMinutes);
        // SQLite stores the boolean as 1 or 0, which timers reads back with != 0.
        values.put("enabled", timer.enabled);
        values.put("expire_at", timer.expireDateTime == null ? null : timer.expireDateTime.getMillis());
        timer.id = save("timers", timer.id, values);
    }

    public void save(AlarmEntity alarm) {
        ContentValues values = new ContentValues();
        // Only the time of day is saved, as milliseconds since midnight.
        values.put("time_millis", alarm.time.getMillisOfDay());
        values.put("label", alarm.label);
        values.put("enabled", alarm.enabled);
        alarm.id = save("alarms", alarm.id, values);
    }

    private long save(String table, long id, ContentValues values) {
        // Zero marks an entity that was never saved, since AUTOINCREMENT ids start at 1.
        if (id == 0L) {
            return db.insertOrThrow(table, null, values);
        }
        // Updating an id with no row changes nothing and still returns that id.
        db.update(table, values, "id = ?", new String[] {String.valueOf(id)});
        return id;
    }

    public void delete(Object reminder) {
        // Anything that is not a TimerEntity is cast to AlarmEntity, so another type throws
        // ClassCastException.
        boolean timer = reminder instanceof TimerEntity;
        long id = timer ? ((TimerEntity) reminder).id : ((AlarmEntity) reminder).id;
        db.delete(timer ? "timers" : "alarms", "id = ?", new String[] {String.valueOf(id)});
    }
}
