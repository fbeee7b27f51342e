/*
 * Holds three fixed ValueSpec rules, for grams, servings and insulin, each built from 0.0 and an
 * upper number of 400, 40 or 200.
 */
package unnamed;

/** Where the carbs and insulin input rules come from. */
public final class CarbRuleSources {

    public static final class Rules {
        public static final ValueSpec<Double> gramsRule = new ValueSpec<>(0.0, 400.0);
        public static final ValueSpec<Double> servingsRule = new ValueSpec<>(0.0, 40.0);
        public static final ValueSpec<Double> insulinRule = new ValueSpec<>(0.0, 200.0);
    }
}
