/*
 * Adds no behaviour; everything comes from MapperFunctions for the given kind.
 */
package unnamed;

/** Turns each collection of entries of the second source into a list, in the order given. */
public final class ConverterFunctions extends MapperFunctions {
    public ConverterFunctions(int kind) {
        super(kind);
    }
}
