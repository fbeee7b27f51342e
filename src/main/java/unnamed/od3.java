package unnamed;

/** Turns a value into another. */
public interface od3 {
    Object transform(Object value);
}
