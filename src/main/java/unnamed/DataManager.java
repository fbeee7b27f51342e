/*
 * Keeps sensor glucose readings in one SQLite table and reads them back by time range. addReading
 * flattens a reading into a row, storing the UTC instant and the zone offset separately. query
 * filters by kind and time and rebuilds each row with reading. The constructor creates the table,
 * so any instance can insert and query at once.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Alarm;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** The app's glucose store: the sensor's readings, in the app's database. */
public class DataManager {
    /**
     * Written to the kind column; reading() rebuilds HISTORIC rows as HistoricGlucose and every
     * other value as RealTimeGlucose.
     */
    static final int HISTORIC = 0;
    static final int REAL_TIME = 1;

    protected final SQLiteDatabase db;

    public DataManager(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        // IF NOT EXISTS makes this harmless on every construction; reading() reads columns by
        // their position in this list.
        db.execSQL("CREATE TABLE IF NOT EXISTS readings (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER NOT NULL, "
                + "time_utc INTEGER NOT NULL, tz_offset INTEGER NOT NULL, glucose REAL NOT NULL, actionable INTEGER NOT NULL, "
                + "non_ambiguous INTEGER NOT NULL, trend INTEGER NOT NULL, alarm INTEGER NOT NULL)");
    }

    public long addReading(SensorGlucose<DateTime> reading) {
        DateTime local = reading.getTimestampLocal();
        ContentValues values = new ContentValues();
        values.put("kind", reading instanceof HistoricGlucose ? HISTORIC : REAL_TIME);
        values.put("time_utc", local.getMillis());
        // Offset in effect at that instant, in milliseconds, e.g. 7200000 at UTC+2; together with
        // time_utc it lets LOCAL queries compare wall-clock times.
        values.put("tz_offset", local.getZone().getOffset(local));
        values.put("glucose", reading.getGlucoseValue());
        values.put("actionable", reading.isActionable() ? 1 : 0);
        values.put("non_ambiguous", reading.isNonAmbiguous() ? 1 : 0);
        // Stored as enum ordinals, 0 when the reading has no trend or alarm; reordering TrendArrow
        // or Alarm would change what stored rows mean.
        values.put("trend", reading instanceof CurrentGlucose ? ((CurrentGlucose<?>) reading).getTrendArrow().ordinal() : 0);
        values.put("alarm", reading instanceof RealTimeGlucose ? ((RealTimeGlucose<?>) reading).getAlarm().ordinal() : 0);
        return db.insert("readings", null, values);
    }

    @SuppressWarnings("unchecked")
    public List<HistoricGlucose<DateTime>> getHistoricGlucose(DateTime start, DateTime end, Boolean newestFirst, Boolean inclusive) {
        // Filters on UTC with no row limit. The cast holds because HISTORIC rows always come back
        // as HistoricGlucose. Both Booleans are unboxed, so a null throws.
        return (List<HistoricGlucose<DateTime>>) (List<?>) query(HISTORIC, TimestampType.UTC, start, end, inclusive, newestFirst, Integer.MAX_VALUE);
    }

    protected List<SensorGlucose<DateTime>> query(int kind, TimestampType type, DateTime start, DateTime end, boolean endIncluded,
            boolean newestFirst, int limit) {
        // LOCAL compares wall-clock millis. A 10:00 bound at UTC+2 becomes 08:00 UTC millis plus
        // 7200000, and a row stored at 08:00 UTC with offset 7200000 gives the same number.
        String time = type == TimestampType.LOCAL ? "(time_utc + tz_offset)" : "time_utc";
        // A null start or end becomes the smallest or largest long, leaving that side open.
        String[] args = {String.valueOf(kind), String.valueOf(start == null ? Long.MIN_VALUE : millis(start, type)),
                String.valueOf(end == null ? Long.MAX_VALUE : millis(end, type))};
        // Cast: the local time expression has no affinity to turn text bounds into numbers.
        String where = "kind = ? AND " + time + " >= CAST(? AS INTEGER) AND " + time + (endIncluded ? " <= " : " < ") + "CAST(? AS INTEGER)";
        List<SensorGlucose<DateTime>> readings = new ArrayList<>();
        // Sorted by the same time expression the filter uses; try-with-resources closes the cursor
        // even if rebuilding a row throws.
        try (Cursor c = db.query("readings", null, where, args, null, null, time + (newestFirst ? " DESC" : " ASC"), String.valueOf(limit))) {
            while (c.moveToNext()) {
                readings.add(reading(c));
            }
        }
        return readings;
    }

    private static long millis(DateTime time, TimestampType type) {
        return type == TimestampType.LOCAL ? time.getMillis() + time.getZone().getOffset(time) : time.getMillis();
    }

    // Columns in table order: _id, kind, time_utc, tz_offset, glucose, actionable, non_ambiguous, trend, alarm.
    private static SensorGlucose<DateTime> reading(Cursor c) {
        // Both DateTimes share the stored instant; local gets a fixed-offset zone rebuilt from
        // tz_offset, not the original named zone.
        DateTime local = new DateTime(c.getLong(2), DateTimeZone.forOffsetMillis(c.getInt(3)));
        DateTime utc = new DateTime(c.getLong(2), DateTimeZone.UTC);
        if (c.getInt(1) == HISTORIC) {
            return new HistoricGlucose<>(c.getInt(0), local, utc, c.getDouble(4), c.getInt(5) != 0, c.getInt(6) != 0);
        }
        return new RealTimeGlucose<>(c.getInt(0), local, utc, c.getDouble(4), c.getInt(5) != 0, c.getInt(6) != 0,
                TrendArrow.values()[c.getInt(7)], Alarm.values()[c.getInt(8)]);
    }
}
