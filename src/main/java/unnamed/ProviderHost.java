package unnamed;

/** Holds a source of values, which may be absent. */
public interface ProviderHost {

    /** Gives a value each time it is asked. */
    interface Source {
        Object provide();
    }

    Source getProvider();
}
