/*
 * Callers get a Source through getProvider, then call provide() on it.
 */
package unnamed;

/** Holds a source of values, which may be absent. */
public interface ProviderHost {

    interface Source {
        Object provide();
    }

    Source getProvider();
}
