package unnamed;

/** An action to run: Runnable. */
public interface RunAction extends Runnable {
}
