/*
 * One method that maps a constant's name to an enum constant.
 */
package unnamed;

/** Looks an enum constant up by its name. */
public interface EnumLookup {
    Enum lookup(String name);
}
