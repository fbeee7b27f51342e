/*
 * Settings store the ordinal, so reordering these constants changes what saved values mean.
 */
package unnamed;

/** The unit carbs are typed in; the setting stores the ordinal. */
public enum CarbUnit {
    GRAMS,
    SERVINGS
}
