/*
 * Lists what pen screens may ask of the activity that hosts them. These are a slot for the
 * callback that receives pen scan results, the back-press dispatcher, an optional network service,
 * an optional intent provider and a toolbar title setter. The authentication and connection
 * callbacks and the intent provider have default bodies, so a host overrides only what it uses.
 */
package unnamed

import android.content.Intent
import androidx.activity.OnBackPressedDispatcher
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.network.NetworkService
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment
import javax.inject.Provider

/** Receives the scans that the host's reader hands on. */
typealias ScanResultsCallback = (PenScanResults) -> Unit

/** The activity that hosts the insulin pen screens, as they see it. */
interface InsulinPenHost {
    fun setScanResultsCallback(resultRegistry: ScanResultsCallback)

    fun provideBackPressedDispatcher(): OnBackPressedDispatcher

    fun provideNetworkService(): NetworkService?

    fun provideIntentLauncher(): Provider<Intent>? = null

    fun setToolbarTitle(toolbarTextResId: Int, fragment: IPScanFragment): Unit?

    fun onAuthenticationChanged(isAuthenticated: Boolean) {}

    fun onConnectionChanged(isConnected: Boolean) {}
}
