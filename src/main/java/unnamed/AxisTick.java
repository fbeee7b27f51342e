/*
 * Holds one fixed position on an axis and whether it carries a label; both values are final.
 */
package unnamed;

/** A tick on a chart axis; only labelled ticks get a label. */
public final class AxisTick {
    public final float value;
    public final boolean labelled;

    public AxisTick(float value, boolean labelled) {
        this.value = value;
        this.labelled = labelled;
    }
}
