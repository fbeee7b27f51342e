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
    public int exerciseMinutes;
    public String comment;
    public RealTimeGlucose<DateTime> realTimeGlucose;
    public long currentGlucoseRecordId;
    public long realtimeGlucoseRecordId;

    public NoteEntity() {
    }

    public final void setCurrentGlucose(CurrentGlucose<DateTime> currentGlucose) {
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
        for (Object value : new Object[] {noteId, timestampUTC, timeZoneLocal, isAssociatedToScan, penDoseEntity,
                doseType, foodType, foodCarbs, carbUnit, servingSize, fastInsulinDose, slowInsulinDose,
                exerciseIntensity, exerciseMinutes, comment, currentGlucoseRecordId, realtimeGlucoseRecordId}) {
            dest.writeValue(value);
        }
    }

    public static final Parcelable.Creator<NoteEntity> CREATOR = new Parcelable.Creator<NoteEntity>() {
        @Override
        public NoteEntity createFromParcel(Parcel in) {
            ClassLoader loader = NoteEntity.class.getClassLoader();
            NoteEntity note = new NoteEntity();
            note.noteId = (Long) in.readValue(loader);
            note.timestampUTC = (Long) in.readValue(loader);
            note.timeZoneLocal = (String) in.readValue(loader);
            note.isAssociatedToScan = (Boolean) in.readValue(loader);
            note.penDoseEntity = (PenDoseEntity) in.readValue(loader);
            note.doseType = (NoteType) in.readValue(loader);
            note.foodType = (FoodType) in.readValue(loader);
            note.foodCarbs = (Double) in.readValue(loader);
            note.carbUnit = (CarbUnit) in.readValue(loader);
            note.servingSize = (Float) in.readValue(loader);
            note.fastInsulinDose = (Double) in.readValue(loader);
            note.slowInsulinDose = (Double) in.readValue(loader);
            note.exerciseIntensity = (ExerciseIntensity) in.readValue(loader);
            note.exerciseMinutes = (Integer) in.readValue(loader);
            note.comment = (String) in.readValue(loader);
            note.currentGlucoseRecordId = (Long) in.readValue(loader);
            note.realtimeGlucoseRecordId = (Long) in.readValue(loader);
            return note;
        }

        @Override
        public NoteEntity[] newArray(int size) {
            return new NoteEntity[size];
        }
    };
}
