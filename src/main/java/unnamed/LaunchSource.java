/*
 * Has a single constant, so APP_TOUR_ACTIVITY is the only source to handle.
 */
package unnamed;

/** The screen that opened a setup step. */
public enum LaunchSource {
    APP_TOUR_ACTIVITY
}
