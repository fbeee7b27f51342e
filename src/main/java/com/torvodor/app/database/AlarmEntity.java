/*
 * A daily reminder with a time of day, label and enabled flag that can travel in a Parcel;
 * ReminderStore stores the time as milliseconds of the day and rebuilds it the same way. The
 * parcel constructor reads the fields in the order writeToParcel writes them, so the two must
 * change together.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/** A reminder that comes due every day at a time of day. */
public class AlarmEntity implements Parcelable {

    public long id;
    public LocalTime time;
    public String label;
    public boolean enabled = true;

    public AlarmEntity(LocalTime time, String label) {
        this.time = time;
        this.label = label;
    }

    protected AlarmEntity(Parcel in) {
        id = in.readLong();
        // The time travels as milliseconds since midnight, so 07:30 goes as 27000000.
        time = LocalTime.fromMillisOfDay(in.readLong());
        label = in.readString();
        enabled = in.readInt() != 0;
    }

    public DateTime nextOccurrence(DateTime now) {
        DateTime today = now.withTime(time);
        // A time still ahead today is returned as today; one equal to now or already past rolls to
        // tomorrow, so at 08:00 both a 07:30 and an 08:00 reminder give tomorrow.
        return today.isAfter(now) ? today : today.plusDays(1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(time.getMillisOfDay());
        dest.writeString(label);
        dest.writeInt(enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmEntity> CREATOR = new Creator<AlarmEntity>() {
        @Override
        public AlarmEntity createFromParcel(Parcel in) {
            return new AlarmEntity(in);
        }

        @Override
        public AlarmEntity[] newArray(int size) {
            return new AlarmEntity[size];
        }
    };
}
