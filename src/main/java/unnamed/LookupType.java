/*
 * Two constants in this order, so KEY has ordinal 0 and NAME ordinal 1.
 */
package unnamed;

/** How a stored value is looked up: by its key or by its name. */
public enum LookupType {
    KEY, NAME
}
