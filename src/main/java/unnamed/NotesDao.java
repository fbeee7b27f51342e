/*
 * Stores each NoteEntity as Gson JSON in one SQLite table, next to its UTC instant and its
 * wall-clock time, so queries can filter by either. The constructor opens the app database and
 * creates the table when it is missing, so the other methods rely on it existing. Reads parse the
 * JSON back and take the id from the row, always oldest first by UTC time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.google.gson.Gson;
import com.torvodor.app.database.AppDatabase;
import com.torvodor.app.database.NoteEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** The notes store: one row of the notes table per note, with UTC and local times. */
public class NotesDao {
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    public NotesDao(Context context) {
        // A single writable handle is opened here and kept for the life of this object.
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS notes (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp_utc INTEGER,"
                + " timestamp_local INTEGER, note TEXT)");
    }

    /** Inserts a new note (noteId 0) or replaces the stored one with its id; sets noteId. */
    public void save(NoteEntity note) {
        ContentValues values = new ContentValues();
        values.put("timestamp_utc", note.timestampUTC);
        // An unknown zone id makes Joda throw IllegalArgumentException; a null id uses the default
        // zone.
        values.put("timestamp_local", localMillis(new DateTime(note.timestampUTC, DateTimeZone.forID(note.timeZoneLocal))));
        // The JSON is written before the id is known, so a new note's JSON holds noteId 0. query
        // therefore takes the id from the row instead.
        values.put("note", gson.toJson(note));
        if (note.noteId == 0) {
            // Throws SQLException on failure instead of returning -1.
            note.noteId = db.insertOrThrow("notes", null, values);
        } else {
            // An id with no row updates nothing, and the note is not inserted.
            db.update("notes", values, "id = ?", new String[] {String.valueOf(note.noteId)});
        }
    }

    public void delete(NoteEntity note) {
        db.delete("notes", "id = ?", new String[] {String.valueOf(note.noteId)});
    }

    public List<NoteEntity> queryBetween(DateTime start, DateTime end, TimestampType type) {
        // Both bounds are inclusive.
        return query(column(type) + " >= ? AND " + column(type) + " <= ?", -1, millis(start, type), millis(end, type));
    }

    public List<NoteEntity> queryBefore(DateTime end, TimestampType type, int limit) {
        return query(column(type) + " <= ?", limit, millis(end, type));
    }

    public List<NoteEntity> queryAfter(DateTime start, TimestampType type) {
        return query(column(type) + " >= ?", -1, millis(start, type));
    }

    private List<NoteEntity> query(String where, int limit, String... args) {
        List<NoteEntity> notes = new ArrayList<>();
        // Null columns selects them all in table order, id, timestamp_utc, timestamp_local and
        // note, which indexes 0 and 3 below rely on. Rows sort by UTC ascending, so a limit keeps
        // the oldest matches, and a negative limit means none.
        try (Cursor c = db.query("notes", null, where, args, null, null, "timestamp_utc",
                limit < 0 ? null : String.valueOf(limit))) {
            while (c.moveToNext()) {
                NoteEntity note = gson.fromJson(c.getString(3), NoteEntity.class);
                note.noteId = c.getLong(0);
                notes.add(note);
            }
        }
        return notes;
    }

    private static String column(TimestampType type) {
        // Every type other than LOCAL filters on the UTC column.
        return type == TimestampType.LOCAL ? "timestamp_local" : "timestamp_utc";
    }

    private static String millis(DateTime time, TimestampType type) {
        // LOCAL bounds go through localMillis so they are on the same scale as the stored local
        // column.
        return String.valueOf(type == TimestampType.LOCAL ? localMillis(time) : time.getMillis());
    }

    /** The wall-clock time as if it were UTC, so local times compare across zones. */
    static long localMillis(DateTime time) {
        // A note at 09:00 in a zone at UTC+2 stores 09:00 UTC as its local value, two hours more
        // than its timestamp_utc.
        return time.toLocalDateTime().toDateTime(DateTimeZone.UTC).getMillis();
    }
}
