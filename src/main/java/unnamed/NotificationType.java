/*
 * Each alarm has a fixed code, apart from its ordinal, so reordering the constants keeps the codes
 * that intents carry.
 */
package unnamed;

/** The alarm notifications that GlucoseAlarmService posts. code travels in the intents' extras. */
public enum NotificationType implements EnumUtils.Coded {
    FIX_LOW_GLUCOSE(1),
    HIGH_GLUCOSE(2),
    LOW_GLUCOSE(3),
    ALARMS_UNAVAILABLE(4),
    SIGNAL_LOSS(5);

    public final int code;

    NotificationType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
