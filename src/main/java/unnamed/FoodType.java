/*
 * Each constant carries its label's string resource; FoodTypeAdapter lists them in declaration
 * order, so NONE is position 0.
 */
package unnamed;

import com.freestylelibre.app.cl.R;

/** The meal a food note is for; NONE is the spinner's head item. */
public enum FoodType {
    NONE(R.string.foodTypeNone),
    BREAKFAST(R.string.breakfast),
    LUNCH(R.string.lunch),
    DINNER(R.string.dinner),
    SNACK(R.string.snack);

    public final int labelRes;

    FoodType(int labelRes) {
        this.labelRes = labelRes;
    }
}
