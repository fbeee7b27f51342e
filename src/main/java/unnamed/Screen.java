/*
 * Kotlin code reaches this enum through the alias ScreenName.
 */
package unnamed;

/** The screens that report themselves to analytics when shown. */
public enum Screen {
    HOME_ACTIVITY,
    REMINDER_LIST_ACTIVITY,
    INSULIN_PEN_LIST_ACTIVITY,
    INSULIN_PEN_BENEFITS_ACTIVITY
}
