/*
 * Both type and title are fixed at construction, and the getters return them unchanged.
 */
package unnamed;

/** A legal document of the help screen: 1 terms of use, 2 privacy notice, 3 HIPAA, 4 NOVO. */
public final class LegalDocument {
    private final int type;
    private final int title;

    public LegalDocument(int type, int title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }
}
