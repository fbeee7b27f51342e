package unnamed;

/** Maps each NoteType ordinal to its case in NoteTypeLabelFormatter: 1 is a dose, 2 priming. */
public final class NoteTypeSwitchMap {
    /**
     * Filled by ordinal, so reordering NoteType keeps each case; an unmapped entry stays 0.
     */
    public static final int[] CASES = new int[NoteType.values().length];

    static {
        CASES[NoteType.DOSE.ordinal()] = 1;
        CASES[NoteType.PRIME.ordinal()] = 2;
    }
}
