/*
 * Holds only the int label of the choice, fixed at construction.
 */
package unnamed;

/** A choice shown to the user by its label. */
public class LabeledOption {
    public final int labelResId;

    public LabeledOption(int labelResId) {
        this.labelResId = labelResId;
    }
}
