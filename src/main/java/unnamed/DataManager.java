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

/**
 * The app's glucose store: the readings that the sensor hands over, in the readings table of the
 * app's database. A reading keeps its UTC time and the zone offset it was taken in, so that it can
 * be found by its UTC or its local time. The store holds the selected sensor's readings only.
 */
public class DataManager {
    static final int HISTORIC = 0;
    static final int REAL_TIME = 1;

    protected final SQLiteDatabase db;

    public DataManager(Context context) {
        db = AppDatabase.get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS readings (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER NOT NULL, "
                + "time_utc INTEGER NOT NULL, tz_offset INTEGER NOT NULL, glucose REAL NOT NULL, actionable INTEGER NOT NULL, "
                + "non_ambiguous INTEGER NOT NULL, trend INTEGER NOT NULL, alarm INTEGER NOT NULL)");
    }

    /** Stores a historic or real-time reading and returns its record number. */
    public long addReading(SensorGlucose<DateTime> reading) {
        DateTime local = reading.getTimestampLocal();
        ContentValues values = new ContentValues();
        values.put("kind", reading instanceof HistoricGlucose ? HISTORIC : REAL_TIME);
        values.put("time_utc", local.getMillis());
        values.put("tz_offset", local.getZone().getOffset(local));
        values.put("glucose", reading.getGlucoseValue());
        values.put("actionable", reading.isActionable() ? 1 : 0);
        values.put("non_ambiguous", reading.isNonAmbiguous() ? 1 : 0);
        values.put("trend", reading instanceof CurrentGlucose ? ((CurrentGlucose<?>) reading).getTrendArrow().ordinal() : 0);
        values.put("alarm", reading instanceof RealTimeGlucose ? ((RealTimeGlucose<?>) reading).getAlarm().ordinal() : 0);
        return db.insert("readings", null, values);
    }

    /**
     * The historic readings from start to end by UTC time, oldest first unless newestFirst; the end
     * is included only when inclusive.
     */
    @SuppressWarnings("unchecked")
    public List<HistoricGlucose<DateTime>> getHistoricGlucose(DateTime start, DateTime end, Boolean newestFirst, Boolean inclusive) {
        return (List<HistoricGlucose<DateTime>>) (List<?>) query(HISTORIC, TimestampType.UTC, start, end, inclusive, newestFirst, Integer.MAX_VALUE);
    }

    /** Readings of a kind with times between start and end (either may be null), by the given time. */
    protected List<SensorGlucose<DateTime>> query(int kind, TimestampType type, DateTime start, DateTime end, boolean endIncluded,
            boolean newestFirst, int limit) {
        String time = type == TimestampType.LOCAL ? "(time_utc + tz_offset)" : "time_utc";
        StringBuilder where = new StringBuilder("kind = ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(kind));
        if (start != null) {
            where.append(" AND ").append(time).append(" >= ?");
            args.add(String.valueOf(millis(start, type)));
        }
        if (end != null) {
            where.append(" AND ").append(time).append(endIncluded ? " <= ?" : " < ?");
            args.add(String.valueOf(millis(end, type)));
        }
        List<SensorGlucose<DateTime>> readings = new ArrayList<>();
        try (Cursor c = db.query("readings", null, where.toString(), args.toArray(new String[0]), null, null,
                time + (newestFirst ? " DESC" : " ASC"), String.valueOf(limit))) {
            while (c.moveToNext()) {
                readings.add(reading(c));
            }
        }
        return readings;
    }

    private static long millis(DateTime time, TimestampType type) {
        return type == TimestampType.LOCAL ? time.getMillis() + time.getZone().getOffset(time) : time.getMillis();
    }

    private static SensorGlucose<DateTime> reading(Cursor c) {
        int record = c.getInt(c.getColumnIndexOrThrow("_id"));
        long utc = c.getLong(c.getColumnIndexOrThrow("time_utc"));
        DateTime local = new DateTime(utc, DateTimeZone.forOffsetMillis(c.getInt(c.getColumnIndexOrThrow("tz_offset"))));
        DateTime utcTime = new DateTime(utc, DateTimeZone.UTC);
        double glucose = c.getDouble(c.getColumnIndexOrThrow("glucose"));
        boolean actionable = c.getInt(c.getColumnIndexOrThrow("actionable")) != 0;
        boolean nonAmbiguous = c.getInt(c.getColumnIndexOrThrow("non_ambiguous")) != 0;
        if (c.getInt(c.getColumnIndexOrThrow("kind")) == HISTORIC) {
            return new HistoricGlucose<>(record, local, utcTime, glucose, actionable, nonAmbiguous);
        }
        return new RealTimeGlucose<>(record, local, utcTime, glucose, actionable, nonAmbiguous,
                TrendArrow.values()[c.getInt(c.getColumnIndexOrThrow("trend"))],
                Alarm.values()[c.getInt(c.getColumnIndexOrThrow("alarm"))]);
    }
}
