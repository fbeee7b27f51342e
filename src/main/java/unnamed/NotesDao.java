package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.google.gson.Gson;
import com.torvodor.app.database.AppDatabase;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** The notes store: one row of the notes table per note, with UTC and local times. */
public class NotesDao {
    private static final String[] COLUMNS = {"id", "timestamp_utc", "time_zone", "associated", "pen_dose", "dose_type",
            "food_type", "food_carbs", "carb_unit", "serving_size", "fast_insulin", "slow_insulin", "exercise_intensity",
            "exercise_minutes", "comment", "current_record_id", "realtime_record_id"};

    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    public NotesDao(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS notes (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp_utc INTEGER,"
                + " timestamp_local INTEGER, time_zone TEXT, associated INTEGER, pen_dose TEXT, dose_type TEXT,"
                + " food_type TEXT, food_carbs REAL, carb_unit TEXT, serving_size REAL, fast_insulin REAL,"
                + " slow_insulin REAL, exercise_intensity TEXT, exercise_minutes INTEGER, comment TEXT,"
                + " current_record_id INTEGER, realtime_record_id INTEGER)");
    }

    /** Inserts a new note (noteId 0) or replaces the stored one with its id; sets noteId. */
    public void save(NoteEntity note) {
        ContentValues values = new ContentValues();
        values.put("timestamp_utc", note.timestampUTC);
        values.put("timestamp_local", localMillis(new DateTime(note.timestampUTC, DateTimeZone.forID(note.timeZoneLocal))));
        values.put("time_zone", note.timeZoneLocal);
        values.put("associated", note.isAssociatedToScan ? 1 : 0);
        values.put("pen_dose", note.penDoseEntity != null ? gson.toJson(note.penDoseEntity) : null);
        values.put("dose_type", name(note.doseType));
        values.put("food_type", name(note.foodType));
        values.put("food_carbs", note.foodCarbs);
        values.put("carb_unit", name(note.carbUnit));
        values.put("serving_size", note.servingSize);
        values.put("fast_insulin", note.fastInsulinDose);
        values.put("slow_insulin", note.slowInsulinDose);
        values.put("exercise_intensity", name(note.exerciseIntensity));
        values.put("exercise_minutes", note.exerciseMinutes);
        values.put("comment", note.comment);
        values.put("current_record_id", note.currentGlucoseRecordId);
        values.put("realtime_record_id", note.realtimeGlucoseRecordId);
        if (note.noteId == 0) {
            note.noteId = db.insertOrThrow("notes", null, values);
        } else {
            db.update("notes", values, "id = ?", new String[] {String.valueOf(note.noteId)});
        }
    }

    public void delete(NoteEntity note) {
        db.delete("notes", "id = ?", new String[] {String.valueOf(note.noteId)});
    }

    public List<NoteEntity> queryBetween(DateTime start, DateTime end, TimestampType type) {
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
        try (Cursor c = db.query("notes", COLUMNS, where, args, null, null, "timestamp_utc",
                limit < 0 ? null : String.valueOf(limit))) {
            while (c.moveToNext()) {
                NoteEntity note = new NoteEntity();
                note.noteId = c.getLong(0);
                note.timestampUTC = c.getLong(1);
                note.timeZoneLocal = c.getString(2);
                note.isAssociatedToScan = c.getInt(3) == 1;
                note.penDoseEntity = c.isNull(4) ? null : gson.fromJson(c.getString(4), PenDoseEntity.class);
                note.doseType = c.isNull(5) ? null : NoteType.valueOf(c.getString(5));
                note.foodType = c.isNull(6) ? null : FoodType.valueOf(c.getString(6));
                note.foodCarbs = c.isNull(7) ? null : c.getDouble(7);
                note.carbUnit = c.isNull(8) ? null : CarbUnit.valueOf(c.getString(8));
                note.servingSize = c.isNull(9) ? null : c.getFloat(9);
                note.fastInsulinDose = c.isNull(10) ? null : c.getDouble(10);
                note.slowInsulinDose = c.isNull(11) ? null : c.getDouble(11);
                note.exerciseIntensity = c.isNull(12) ? null : ExerciseIntensity.valueOf(c.getString(12));
                note.exerciseMinutes = c.getInt(13);
                note.comment = c.getString(14);
                note.currentGlucoseRecordId = c.getLong(15);
                note.realtimeGlucoseRecordId = c.getLong(16);
                notes.add(note);
            }
        }
        return notes;
    }

    private static String name(Enum<?> value) {
        return value != null ? value.name() : null;
    }

    private static String column(TimestampType type) {
        return type == TimestampType.LOCAL ? "timestamp_local" : "timestamp_utc";
    }

    private static String millis(DateTime time, TimestampType type) {
        return String.valueOf(type == TimestampType.LOCAL ? localMillis(time) : time.getMillis());
    }

    /** The wall-clock time as if it were UTC, so local times compare across zones. */
    static long localMillis(DateTime time) {
        return time.toLocalDateTime().toDateTime(DateTimeZone.UTC).getMillis();
    }
}
