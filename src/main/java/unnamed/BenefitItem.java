/*
 * Holds the three resource ids that BenefitsAdapter binds into one list row; all three are final
 * and set once.
 */
package unnamed;

/** One benefit of a feature: its icon, title and message. */
public final class BenefitItem {
    public final int iconRes;
    public final int titleRes;
    public final int messageRes;

    public BenefitItem(int iconRes, int titleRes, int messageRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }
}
