/*
 * Holds one pen model to add together with its stored serial numbers; color is the only mutable
 * part.
 */
package com.torvodor.app.insulinpens.models;

import java.io.Serializable;
import java.util.List;

/** A pen model to add, the serial numbers of its stored pens and the colour chosen for the new one. */
public final class PenInfo implements Serializable {
    public final String penType;
    public final List<String> serialNumbers;
    /**
     * Left null by the constructor until a colour is picked.
     */
    public PenColor color;

    /**
     * The list is kept as the same reference, not copied.
     */
    public PenInfo(String penType, List<String> serialNumbers) {
        this.penType = penType;
        this.serialNumbers = serialNumbers;
    }
}
