/*
 * Hosts a navigation graph of insulin pen fragments inside a drawer activity and serves as their
 * InsulinPenHost, passing them injected services, the back dispatcher and toolbar setup. onCreate
 * picks the graph and an edit-flow mode from intent extras. onScanResult later reads that mode to
 * decide whether the activation flow is triggered after the activity finishes. Back handling
 * depends on the visible fragment and on returnToHome, which setupToolbar rewrites each time a
 * fragment configures the toolbar. The activity ends either through returnNote, which sets a
 * result carrying a note, or through onScanResult, which stores the scan results and finishes.
 */
package com.torvodor.app.ui.insulinpens

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.network.NetworkService
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.ui.common.ActivationFlowState
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import javax.inject.Inject
import javax.inject.Provider
import unnamed.AppUtils
import unnamed.ComponentHolder
import unnamed.DrawerActivity
import unnamed.DrawerToggleClickListener
import unnamed.FromFlow
import unnamed.InsulinPenHost
import unnamed.NavHostUtils
import unnamed.ScanResultsCallback
import unnamed.ScreenName
import unnamed.StartActivityListener
import unnamed.ToolbarBackClickListener

class InsulinPenListActivity :
    DrawerActivity(),
    InsulinPenHost {

    val fragmentContainerId = R.id.nav_host_fragment_insulin_pen_list
    var scanResults: PenScanResults? = null
    var editedNote: NoteEntity? = null

    // When true, the back action leads to the home screen instead of the previous screen
    var returnToHome: Boolean = true

    override fun injectDependencies(holder: ComponentHolder?) {
        holder?.inject(this)
    }

    override fun screenName(): ScreenName = ScreenName.INSULIN_PEN_LIST_ACTIVITY

    /**
     * Inspects the first fragment inside the nav host. On the insulin type selection step, back
     * finishes through onScanResult with the current scanResults. On any other step, returnToHome
     * chooses between opening HomeActivity and the default back behaviour.
     */
    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(fragmentContainerId)?.childFragmentManager
                ?.fragments?.get(0) as Any

        if (navHostFragment is IPInsulinTypeSelectionFragment) {
            // Overwrite phone back button on the insulin type selection
            onScanResult(scanResults)
        } else if (returnToHome) {
            StartActivityListener.startActivity(HomeActivity.newIntent(this), this, 2)
        } else {
            super.onBackPressed()
        }
    }

    var resultCallback: ((PenScanResults) -> Unit)? = null

    override fun setScanResultsCallback(resultRegistry: ScanResultsCallback) {
        resultCallback = resultRegistry
    }

    /**
     * Captured from the activity's own dispatcher when the instance is built, so fragments
     * register their back callbacks against this activity.
     */
    var backPressedDispatcher: OnBackPressedDispatcher = onBackPressedDispatcher

    override fun provideBackPressedDispatcher(): OnBackPressedDispatcher = backPressedDispatcher

    /**
     * Filled by injection only when injectDependencies receives a non-null holder; otherwise it
     * remains null and provideNetworkService returns null.
     */
    @JvmField
    @Inject
    var networkService: NetworkService? = null

    override fun provideNetworkService(): NetworkService? = networkService

    @JvmField
    @Inject
    var intentLauncher: Provider<Intent>? = null

    override fun provideIntentLauncher(): Provider<Intent>? = intentLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insulin_pen_list)
        // There are three entry modes: editing a note's dose, updating the pen selection, or the
        // plain list. Each mode records an edit flow through StartActivityListener before its
        // graph is set.
        val isEditNotes = intent.getBooleanExtra("com.freestylelibre.app.cl.extras.EDIT_NOTES", false)
        if (isEditNotes) {
            StartActivityListener.setEditFlow(this, FromFlow.EDIT_DOSE_SELECT_STEP)
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call.
            val note = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("com.freestylelibre.app.cl.extras.NOTE", NoteEntity::class.java)
            } else {
                intent.extras?.getParcelable<NoteEntity>("com.freestylelibre.app.cl.extras.NOTE")
            }
            // Edit mode starts with back using the default behaviour rather than opening home,
            // until setupToolbar changes the flag.
            returnToHome = false
            val bundle = bundleOf(
                "com.freestylelibre.app.cl.extras.EDIT_NOTES" to true,
                "com.freestylelibre.app.cl.extras.NOTE" to note,
            )
            // The edit graph receives only the edit flag and the note, stored under the same keys
            // the intent used.
            NavHostUtils.setGraph(supportFragmentManager, fragmentContainerId, R.navigation.nav_graph_insulin_edit, bundle)
        } else if (intent.getBooleanExtra("EXTRA_UPDATE_PEN_SELECTION", false)) {
            StartActivityListener.setEditFlow(this, FromFlow.UPDATE_PEN_SELECTION)
            // Unlike edit mode, this branch forwards the whole set of intent extras unchanged as
            // graph arguments.
            val args = intent.extras
            if (args != null) {
                NavHostUtils.setGraph(supportFragmentManager, fragmentContainerId, R.navigation.nav_graph_insulin_edit, args)
            }
        } else {
            StartActivityListener.setEditFlow(this, FromFlow.NONE)
            NavHostUtils.setDefaultGraph(supportFragmentManager, fragmentContainerId)
        }
    }

    /**
     * Finishes with result code 100 and the note stored under the same NOTE key that onCreate
     * reads. A null note is still written as the extra.
     */
    fun returnNote(returnedNote: NoteEntity?) {
        Intent(this, InsulinPenListActivity::class.java).apply {
            putExtra("com.freestylelibre.app.cl.extras.NOTE", returnedNote)
        }.also { intent ->
            setResult(100, intent)
        }
        finish()
    }

    /**
     * Stores the results, then sets the shared activation-flow flag from the edit flow returned by
     * AppUtils.getEditFlow. The flag is false only for EDIT_DOSE_SELECT_STEP and true for every
     * other value. For example, a list opened without extras records NONE in onCreate, so
     * finishing here sets the flag to true.
     */
    fun onScanResult(results: PenScanResults?) {
        StartActivityListener.setScanResults(this, results)

        val shouldStartWizard = when (with(AppUtils) { getEditFlow() }) {
            FromFlow.EDIT_DOSE_SELECT_STEP -> false
            else -> true
        }
        ActivationFlowState.triggerActivationFlow = shouldStartWizard
        finish()
    }

    override fun navigationItemId(): Int = R.id.navigation_item_insulin_pens

    override fun onAuthenticationChanged(isAuthenticated: Boolean) {
        // Nothing to do
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Nothing to do
    }

    /**
     * Sets the title on the fragment's own activity. Returns null when the fragment has no
     * activity, otherwise Unit.
     */
    override fun setToolbarTitle(toolbarTextResId: Int, fragment: IPScanFragment): Unit? {
        return fragment.activity?.run {
            setTitle(getString(toolbarTextResId))
        }
    }

    override fun layoutId(): Int = R.layout.activity_insulin_pen_list

    /**
     * When showBackButton is true, the back icon is paired with a ToolbarBackClickListener over
     * navController. Otherwise, the default icon is paired with a DrawerToggleClickListener on
     * this activity. returnToHome becomes the opposite of showBackButton, so onBackPressed opens
     * home only on steps that show no back button.
     */
    fun setupToolbar(showBackButton: Boolean, toolbarTextResId: Int, navController: NavController) {
        this.backButtonShown = showBackButton
        supportActionBar?.show()
        actionBar?.apply {
            show()
        }
        title = getString(toolbarTextResId)

        // Toolbar back button logic
        this.returnToHome = !showBackButton
        val navButtonResId =
            if (showBackButton)
                R.drawable.ic_android_back
            else
                defaultNavigationIcon()
        val navigationOnClick: View.OnClickListener =
            if (showBackButton)
                ToolbarBackClickListener(11, navController)
            else
                DrawerToggleClickListener(8, this)

        supportActionBar?.setHomeAsUpIndicator(navButtonResId)

        (findViewById<Toolbar>(R.id.toolbar_actionbar) as Toolbar?)?.apply {
            setOnClickListener(navigationOnClick)
            setNavigationOnClickListener(navigationOnClick)
        }
    }

    companion object {
        // Hides both the support and the framework action bar of this activity
        fun hideActionBar(activity: Activity?) {
            // The safe cast makes the call do nothing for a null activity or any other activity
            // class.
            val listActivity = activity as? InsulinPenListActivity
            if (listActivity != null) {
                listActivity.supportActionBar?.hide()
                listActivity.actionBar?.hide()
            }
        }
    }
}
