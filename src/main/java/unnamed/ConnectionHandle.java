/*
 * Holds only the origin given at construction, which never changes.
 */
package unnamed;

/** The registration of a listener with the analytics service, under its origin. */
public final class ConnectionHandle {
    public final String origin;

    public ConnectionHandle(String origin) {
        this.origin = origin;
    }
}
