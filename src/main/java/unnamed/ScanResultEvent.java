/*
 * Carries one LoadState, whose reference is fixed once made.
 */
package unnamed;

/** A change of the scan result screen's loading state. */
public final class ScanResultEvent {
    public final LoadState state;

    public ScanResultEvent(LoadState state) {
        this.state = state;
    }
}
