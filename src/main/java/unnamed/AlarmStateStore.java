/*
 * Persists the alarm state object held in AlarmSettings as one JSON row in an SQLite table. The
 * constructor creates the table if it is missing and loads the row. Every setter changes the
 * in-memory object first, then writes the whole object back over row 1.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.torvodor.app.core.alarms.AlarmSettings;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.database.AppDatabase;

/** Keeps AlarmSettings.alarmsState in the app's database (one row of alarms_state, as JSON). */
public class AlarmStateStore {

    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    public AlarmStateStore(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS alarms_state (id INTEGER PRIMARY KEY, state TEXT NOT NULL)");
        refresh();
    }

    public void refresh() {
        // This class reads and writes only the row with id 1, so the table holds at most that one
        // row.
        try (Cursor c = db.rawQuery("SELECT state FROM alarms_state WHERE id = ?", new String[] {"1"})) {
            // With no saved row, a fresh AlarmsStateEntity replaces whatever was held in memory.
            AlarmSettings.alarmsState = c.moveToFirst()
                    ? gson.fromJson(c.getString(0), AlarmsStateEntity.class) : new AlarmsStateEntity();
        }
    }

    public void setAlarmActive(NotificationType type, long time, boolean isUserCleared) {
        // The arrays are indexed by the notification type's ordinal, so each needs at least as
        // many entries as NotificationType has constants, or this throws.
        AlarmSettings.alarmsState.activeAt[type.ordinal()] = time;
        AlarmSettings.alarmsState.userCleared[type.ordinal()] = isUserCleared;
        save();
    }

    public void acknowledgeAlarm(NotificationType type, long time) {
        AlarmSettings.alarmsState.acknowledgedAt[type.ordinal()] = time;
        save();
    }

    public void onAlarmHandled(long time) {
        AlarmSettings.alarmsState.lastHandledAt = time;
        save();
    }

    private void save() {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("state", gson.toJson(AlarmSettings.alarmsState));
        // CONFLICT_REPLACE turns the insert into an upsert on id 1, so each save overwrites the
        // previous state.
        db.insertWithOnConflict("alarms_state", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
