/*
 * The flows are numbered from 1, and VALUES lists them in that order, so index i holds flow i + 1.
 */
package unnamed;

/** Which flow opened the insulin pens screen, stored as "edit_flow" by its ordinal (IntEnums kind 4). */
public final class FromFlow {
    public static final int NONE = 1;
    public static final int EDIT_DOSE_SELECT_STEP = 2;
    public static final int UPDATE_PEN_SELECTION = 3;
    public static final int ADD_PEN = 4;

    static final int[] VALUES = {NONE, EDIT_DOSE_SELECT_STEP, UPDATE_PEN_SELECTION, ADD_PEN};

    private FromFlow() {}
}
