/*
 * Marks the pen agreement as accepted and a pen as activated in preferences, then sets pen state
 * 2. With a null context it does nothing.
 */
package unnamed

import android.content.Context

/** The insulin pen agreement: accepting it activates the pen being added. */
class AgreementPresenter(private val context: Context?) {
    fun accept() {
        val ctx = context ?: return
        PrefsProvider.get(ctx, false).edit().putBoolean("pen_agreement_accepted", true).putBoolean("has_activated_pen", true).apply()
        PenSettingsStore.setPenState(ctx, 2)
    }
}
