package com.torvodor.app.insulinpens.models;

import java.io.Serializable;
import java.util.List;

/**
 * A pen model offered for adding a pen, with the serial numbers of the stored pens of that model
 * and the colour chosen for the pen being added.
 */
public final class PenInfo implements Serializable {
    public final String penType;
    public final List<String> serialNumbers;
    public PenColor color;

    public PenInfo(String penType, List<String> serialNumbers) {
        this.penType = penType;
        this.serialNumbers = serialNumbers;
    }

    public List<String> getSerialNumbers() {
        return serialNumbers;
    }

    @Override
    public String toString() {
        return "PenInfo(" + penType + ", " + color + ")";
    }
}
