/*
 * A constant added here converts as DOUBLE in NumberKinds.convert.
 */
package unnamed;

/** The kinds of number a JSON value can be read as. */
public enum NumberKind {
    INT, LONG, FLOAT, DOUBLE
}
