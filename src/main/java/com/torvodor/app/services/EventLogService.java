/*
 * Keeps an event log table in the app database. Every call to database creates the table if it
 * does not exist yet, so logEvent and events both work on a fresh database in any order. logEvent
 * stores an event number with the current wall-clock time, and events reads every row back as an
 * {event, time} pair, newest first.
 */
package com.torvodor.app.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.app.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/** The app's event log: numbered events with the time they happened, in the app's database. */
public final class EventLogService {

    public static SQLiteDatabase database(Context context) {
        SQLiteDatabase db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS event_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, event INTEGER NOT NULL, time INTEGER NOT NULL)");
        return db;
    }

    public static void logEvent(Context context, int event) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("time", System.currentTimeMillis());
        database(context).insert("event_log", null, values);
    }

    public static List<long[]> events(Context context) {
        List<long[]> events = new ArrayList<>();
        // Rows with equal times come out in reverse insertion order through the _id tie-break, and
        // each time is in epoch milliseconds.
        try (Cursor cursor = database(context).rawQuery("SELECT event, time FROM event_log ORDER BY time DESC, _id DESC", null)) {
            while (cursor.moveToNext()) {
                events.add(new long[] {cursor.getLong(0), cursor.getLong(1)});
            }
        }
        return events;
    }
}
