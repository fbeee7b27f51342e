/*
 * data is whatever the loader produced, held unchanged; nothing here rules out null.
 */
package unnamed;

/** Loading finished with data. */
public final class LoadedState extends LoadState {
    public final Object data;

    public LoadedState(Object data) {
        this.data = data;
    }
}
