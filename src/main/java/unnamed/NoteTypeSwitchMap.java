package unnamed;

/** Maps each NoteType ordinal to its case in NoteTypeLabelFormatter: 1 is a dose, 2 priming. */
public final class NoteTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$NoteType = new int[NoteType.values().length];

    static {
        $SwitchMap$unnamed$NoteType[NoteType.DOSE.ordinal()] = 1;
        $SwitchMap$unnamed$NoteType[NoteType.PRIME.ordinal()] = 2;
    }
}
