package unnamed;

/** Gives the key of a value. */
public interface is {
    Object e(Object value);
}
