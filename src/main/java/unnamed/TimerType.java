/*
 * Kinds of timer; alarms shown in the reminder list appear as MANUAL.
 */
package unnamed;

/** A timer the user set up, or the one automatic check-glucose timer. */
public enum TimerType {
    MANUAL,
    AUTOMATIC
}
