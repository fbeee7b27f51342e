/*
 * Runs the target's back handling when invoked as a Kotlin function with no arguments.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Dismissing the insulin pen benefits goes where back goes. */
public final class BackPressAction implements Function0<Unit> {
    private final Object target;

    public BackPressAction(int id, Object target) {
        this.target = target;
    }

    @Override
    public Unit invoke() {
        ((Activity) target).onBackPressed();
        // Returns Unit so Kotlin callers get a plain result. target must be an Activity, or the
        // cast in invoke throws.
        return Unit.INSTANCE;
    }
}
