/*
 * One insulin pen dose as a note keeps it, with the pen's row id, insulin type, units, device
 * name, reported status and error code. It is Parcelable through JsonParcels, so every
 * non-transient field, status and error included, travels as JSON while pen stays behind. equals
 * and hashCode look only at id, pen id, insulin type, units and priming, so doses differing only
 * in device name, status or error count as the same.
 */
package com.torvodor.app.database.pas;

import android.os.Parcel;
import android.os.Parcelable;

import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;
import com.torvodor.app.database.JsonParcels;
import com.torvodor.app.insulinpens.models.InsulinType;

import java.util.List;
import java.util.Objects;

/** One dose read from an insulin pen, with the status and error the pen reported. */
public class PenDoseEntity implements Parcelable {
    private int id;
    private int penId;
    private InsulinType insulinType;
    private double doseUnits;
    private boolean priming;
    private String deviceName;
    private int status;
    /**
     * DEFAULT stands for no error, and hasError skips it; the constructor replaces it with
     * whatever error is passed.
     */
    private PenDoseErrors error = PenDoseErrors.DEFAULT;
    /**
     * Transient, so it is left out of the JSON and is null after a parcel trip.
     */
    private transient PenEntity pen;

    public PenDoseEntity(int id, int penId, InsulinType insulinType, double doseUnits, String deviceName, int status,
            PenDoseErrors error) {
        this.id = id;
        this.penId = penId;
        this.insulinType = insulinType;
        this.doseUnits = doseUnits;
        this.deviceName = deviceName;
        this.status = status;
        this.error = error;
    }

    public int getId() {
        return id;
    }

    public int getPenId() {
        return penId;
    }

    public void setPenId(int penId) {
        this.penId = penId;
    }

    public InsulinType getInsulinType() {
        return insulinType;
    }

    public void setInsulinType(InsulinType insulinType) {
        this.insulinType = insulinType;
    }

    public int getInsulinNameRes() {
        // Reads nameRes from insulinType, so a dose whose insulin type is null throws
        // NullPointerException.
        return insulinType.nameRes;
    }

    public double getDoseUnits() {
        return doseUnits;
    }

    public void setPriming(boolean priming) {
        this.priming = priming;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public PenEntity getPen() {
        return pen;
    }

    /** Collects into codes the error that the pen reported with a status among statuses, and tells whether code is among them. */
    public boolean hasError(List<Integer> statuses, List<PenDoseErrors> codes, PenDoseErrors code) {
        // codes is changed in place: with statuses [1, 2], status 2 and error E other than
        // DEFAULT, E is appended and the result tells whether code is E or was already listed.
        // Calling this on several doses with one list gathers all their errors, and repeated calls
        // can append the same error more than once.
        if (statuses.contains(status) && error != PenDoseErrors.DEFAULT) {
            codes.add(error);
        }
        return codes.contains(code);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PenDoseEntity)) return false;
        PenDoseEntity other = (PenDoseEntity) o;
        return id == other.id && penId == other.penId && insulinType == other.insulinType
                && doseUnits == other.doseUnits && priming == other.priming;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, penId, insulinType, doseUnits, priming);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(this, dest);
    }

    public static final Parcelable.Creator<PenDoseEntity> CREATOR = JsonParcels.creator(PenDoseEntity.class);
}
