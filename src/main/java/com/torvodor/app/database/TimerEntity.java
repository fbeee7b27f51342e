/*
 * A timer reminder with type, label, duration in minutes, on/off flag and optional expiry that can
 * travel in a Parcel. writeToParcel and the parcel constructor use the same field order and must
 * change together. A new timer starts with enabled false and expireDateTime null, and
 * ReminderStore assigns id on first save.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

import unnamed.TimerType;

/** A reminder due a duration after it starts; expireDateTime is set while it runs. */
public class TimerEntity implements Parcelable {

    public long id;
    public TimerType type;
    public String label;
    public int durationMinutes;
    public boolean enabled;
    public DateTime expireDateTime;

    public TimerEntity(TimerType type, String label, int durationMinutes) {
        this.type = type;
        this.label = label;
        this.durationMinutes = durationMinutes;
    }

    protected TimerEntity(Parcel in) {
        id = in.readLong();
        // The type travels by constant name, so a renamed TimerType constant makes valueOf throw
        // on read.
        type = TimerType.valueOf(in.readString());
        label = in.readString();
        durationMinutes = in.readInt();
        enabled = in.readInt() != 0;
        long expireMillis = in.readLong();
        // A long can't carry null, so -1 stands for no expiry and is read back as null; any other
        // value becomes a DateTime in the default zone.
        expireDateTime = expireMillis == -1L ? null : new DateTime(expireMillis);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type.name());
        dest.writeString(label);
        dest.writeInt(durationMinutes);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeLong(expireDateTime == null ? -1L : expireDateTime.getMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimerEntity> CREATOR = new Creator<TimerEntity>() {
        @Override
        public TimerEntity createFromParcel(Parcel in) {
            return new TimerEntity(in);
        }

        @Override
        public TimerEntity[] newArray(int size) {
            return new TimerEntity[size];
        }
    };
}
