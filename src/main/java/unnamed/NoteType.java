/*
 * A new constant maps to 0 in NoteTypeSwitchMap until it is given a case.
 */
package unnamed;

/** What a pen dose note records: a dose, or insulin spent priming the pen. */
public enum NoteType {
    DOSE,
    PRIME
}
