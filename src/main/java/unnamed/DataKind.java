/*
 * Names the only kind of stored data a chart query can ask for.
 */
package unnamed;

/** Which stored data a chart query reads. */
public enum DataKind {
    HISTORIC_REALTIME_AND_NOTES
}
