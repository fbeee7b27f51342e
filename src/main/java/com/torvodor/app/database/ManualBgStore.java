/*
 * Saves hand-entered readings to the manual_bg table in the shared database and reads them back by
 * time range. Each row keeps the instant as UTC milliseconds plus the zone id, so a reading
 * returns with the same local time it had when saved. The constructor creates the table if needed,
 * so any new instance can be used at once.
 */
package com.torvodor.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** The blood glucose readings typed in by hand: value (mg/dL) and time, in the manual_bg table. */
public class ManualBgStore {
    private final SQLiteDatabase db;

    public ManualBgStore(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS manual_bg (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp_utc INTEGER,"
                + " time_zone TEXT, value INTEGER)");
    }

    public long save(int value, DateTime time) {
        ContentValues values = new ContentValues();
        values.put("timestamp_utc", time.getMillis());
        values.put("time_zone", time.getZone().getID());
        values.put("value", value);
        // insertOrThrow throws on failure instead of returning -1; the value returned is the new
        // row id.
        return db.insertOrThrow("manual_bg", null, values);
    }

    /** The readings from start to end, both included, oldest first. */
    public List<Reading> queryBetween(DateTime start, DateTime end) {
        List<Reading> readings = new ArrayList<>();
        // Bounds are compared as UTC milliseconds, so the zones of start and end don't matter;
        // start equal to end returns readings at exactly that millisecond, and start after end
        // returns an empty list.
        try (Cursor c = db.query("manual_bg", new String[] {"timestamp_utc", "time_zone", "value"},
                "timestamp_utc >= ? AND timestamp_utc <= ?",
                new String[] {String.valueOf(start.getMillis()), String.valueOf(end.getMillis())},
                null, null, "timestamp_utc")) {
            while (c.moveToNext()) {
                // Columns are read by position in the projection's order: 0 time, 1 zone id, 2
                // value.
                readings.add(new Reading(new DateTime(c.getLong(0), DateTimeZone.forID(c.getString(1))), c.getInt(2)));
            }
        }
        return readings;
    }

    public static final class Reading {
        public final DateTime time;
        public final int value;

        public Reading(DateTime time, int value) {
            this.time = time;
            this.value = value;
        }
    }
}
