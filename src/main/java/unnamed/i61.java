package unnamed;

/** The kinds of number a JSON value can be read as. */
public enum i61 {
    INT, LONG, FLOAT, DOUBLE
}
