package unnamed;

/** The outcome of a screen's work that its action button then acts on. */
public interface ActionResult {
}
