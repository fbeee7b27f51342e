package unnamed;

/**
 * The screen behind a reminder list's rows: a row reaches its screen through it (the reminder
 * list's ReminderItemFactory).
 */
public interface ReminderItemProvider {
}
