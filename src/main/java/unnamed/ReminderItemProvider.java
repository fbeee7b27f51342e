package unnamed;

/** The screen behind a reminder list's rows. */
public interface ReminderItemProvider {
}
