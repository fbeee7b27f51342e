/*
 * Each constant carries the string resource of its label; declaration order is the spinner's
 * order, so NONE sits at position 0.
 */
package unnamed;

import com.freestylelibre.app.cl.R;

/** How hard the exercise of a note was; NONE is the spinner's head item. */
public enum ExerciseIntensity {
    NONE(R.string.exerciseIntensityNone),
    LOW(R.string.exerciseLow),
    MEDIUM(R.string.exerciseMedium),
    HIGH(R.string.exerciseHigh);

    public final int labelRes;

    ExerciseIntensity(int labelRes) {
        this.labelRes = labelRes;
    }
}
