package unnamed;

/** A function of one argument under another name: see OneArgFunction. */
public interface SingleArgFunction extends OneArgFunction {
}
