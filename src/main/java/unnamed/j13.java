package unnamed;

/** Decides whether a value passes. */
public interface j13 {
    boolean evaluate(Object value);
}
