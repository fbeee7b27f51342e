package unnamed;

/** Where loading something stands; LoadedState carries what was loaded. */
public abstract class LoadState {
}
