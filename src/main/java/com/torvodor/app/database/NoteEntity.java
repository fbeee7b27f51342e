/*
 * A note record holding optional details (pen dose, dose type, food, insulin doses, exercise,
 * comment) plus links to glucose records. Each has method reports a detail by checking its field
 * for null, so an unset detail is null, not zero. It travels between screens as JSON through
 * JsonParcels, and realTimeGlucose, being transient, comes back null. PenRepository fills one per
 * scanned pen dose.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.torvodor.app.database.pas.PenDoseEntity;

import org.joda.time.DateTime;

import unnamed.CarbUnit;
import unnamed.ExerciseIntensity;
import unnamed.FoodType;
import unnamed.NoteType;

/** One note as the notes store keeps it. */
public class NoteEntity implements Parcelable {
    public long noteId;
    public long timestampUTC;
    public String timeZoneLocal;
    public boolean isAssociatedToScan;
    public PenDoseEntity penDoseEntity;
    public NoteType doseType;
    public FoodType foodType;
    public Double foodCarbs;
    public CarbUnit carbUnit;
    public Float servingSize;
    public Double fastInsulinDose;
    public Double slowInsulinDose;
    public ExerciseIntensity exerciseIntensity;
    /**
     * A plain int, so zero minutes is the only empty value, unlike the nullable fields.
     */
    public int exerciseMinutes;
    public String comment;
    public transient RealTimeGlucose<DateTime> realTimeGlucose;
    public long currentGlucoseRecordId;
    public long realtimeGlucoseRecordId;

    public final void setCurrentGlucose(CurrentGlucose<DateTime> currentGlucose) {
        // Only the record number is kept; a null reading stores 0.
        currentGlucoseRecordId = currentGlucose != null ? currentGlucose.getRecordNumber() : 0;
    }

    public final boolean isPenDoseNote() {
        return penDoseEntity != null;
    }

    public final boolean hasDoseType() {
        return doseType != null;
    }

    public final boolean hasFood() {
        return foodType != null;
    }

    public final boolean hasFastInsulin() {
        return fastInsulinDose != null;
    }

    public final boolean hasSlowInsulin() {
        return slowInsulinDose != null;
    }

    public final boolean hasExercise() {
        return exerciseIntensity != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(this, dest);
    }

    public static final Parcelable.Creator<NoteEntity> CREATOR = JsonParcels.creator(NoteEntity.class);
}
