/*
 * Lists the pen colours with their stored code, name string and colour resource, and fromCode
 * turns a stored code back into a colour.
 */
package com.torvodor.app.insulinpens.models;

import com.freestylelibre.app.cl.R;

/** The colours a pen can be marked with; colorCode is what is stored (0 is no colour). */
public enum PenColor {
    /**
     * The code is what gets stored, not the ordinal, so stored values keep their meaning only
     * while each constant keeps its code.
     */
    BLUE(1, R.string.pen_color_blue, R.color.pen_blue),
    GREEN(2, R.string.pen_color_green, R.color.pen_green),
    ORANGE(3, R.string.pen_color_orange, R.color.pen_orange),
    PURPLE(4, R.string.pen_color_purple, R.color.pen_purple),
    GREY(5, R.string.pen_color_grey, R.color.pen_grey);

    public final int colorCode;
    public final int nameRes;
    public final int colorRes;

    PenColor(int colorCode, int nameRes, int colorRes) {
        this.colorCode = colorCode;
        this.nameRes = nameRes;
        this.colorRes = colorRes;
    }

    /**
     * Code 0 and any code not listed give null, the same answer as no colour.
     */
    public static PenColor fromCode(int colorCode) {
        for (PenColor color : values()) {
            if (color.colorCode == colorCode) {
                return color;
            }
        }
        return null;
    }
}
