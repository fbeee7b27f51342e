/*
 * Lets a class be Parcelable by writing itself as one Gson JSON string and reading back through a
 * creator for its class; NoteEntity and PenDoseEntity use it. Gson skips transient fields, so
 * those come back null after the trip.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** Entities that travel between screens as their JSON form. */
public final class JsonParcels {

    private JsonParcels() {}

    public static void write(Object entity, Parcel dest) {
        dest.writeString(new Gson().toJson(entity));
    }

    public static <T> Parcelable.Creator<T> creator(Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                // Array.newInstance builds an array of the real class, so the unchecked cast holds
                // at run time.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
