package unnamed;

/** Run once a piece of work has finished. */
public interface CompletionAction extends Runnable {
}
