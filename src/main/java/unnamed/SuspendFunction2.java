package unnamed;

/** A function of two arguments under another name: see TwoArgFunction. */
public interface SuspendFunction2 extends TwoArgFunction {
}
