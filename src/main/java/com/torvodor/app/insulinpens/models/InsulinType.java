/*
 * Describes the insulin kinds a pen can hold, each with a display-name string resource and a
 * long-acting flag, and lets a kind travel in a Parcel as its constant name. writeToParcel and
 * CREATOR are a pair: one writes name() and the other reads it back through valueOf. Renaming a
 * constant therefore breaks reading any parcel that still carries the old name. fromName is the
 * lenient lookup for names that may not match any constant.
 */
package com.torvodor.app.insulinpens.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.freestylelibre.app.cl.R;

/** The insulin in a pen; long-acting types are listed apart from the others. */
public enum InsulinType implements Parcelable {
    LONG_ACTING(R.string.insulin_type_long_acting, true),
    RAPID_ACTING(R.string.insulin_type_rapid_acting, false),
    SHORT_ACTING(R.string.insulin_type_short_acting, false),
    INTERMEDIATE_ACTING(R.string.insulin_type_intermediate_acting, false),
    PREMIXED(R.string.insulin_type_premixed, false);

    public static final Parcelable.Creator<InsulinType> CREATOR = new Parcelable.Creator<InsulinType>() {
        @Override
        public InsulinType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that no constant has, so the
            // parcel must have been written by writeToParcel.
            return valueOf(in.readString());
        }

        @Override
        public InsulinType[] newArray(int size) {
            return new InsulinType[size];
        }
    };

    public final int nameRes;
    public final boolean longActing;

    InsulinType(int nameRes, boolean longActing) {
        this.nameRes = nameRes;
        this.longActing = longActing;
    }

    public String getDisplayName(Context context) {
        // Without a context there is nothing to resolve the resource against, so the name comes
        // back null.
        return context != null ? context.getString(nameRes) : null;
    }

    /**
     * Unlike valueOf, a null or unknown name gives null instead of an exception, so callers must
     * check the result.
     */
    public static InsulinType fromName(String name) {
        for (InsulinType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
