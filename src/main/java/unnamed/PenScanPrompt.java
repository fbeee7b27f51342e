/*
 * volatile makes a write on one thread visible to reads on others, but gives no atomic
 * check-and-set.
 */
package unnamed;

/** Whether the user has been asked to hold a pen to the phone and no scan has come yet. */
public final class PenScanPrompt {
    public static volatile boolean pending;

    private PenScanPrompt() {}
}
