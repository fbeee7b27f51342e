/*
 * Shows the stored pens and listens for pen scans while resumed. onResume loads the pens from
 * App.penRepository, or sends a user who has no pens and has never activated one to the benefits
 * screen. onPause stops the scan listener that onResume started. Tapping a pen opens its settings,
 * or in edit mode fills a note's pen dose and hands the note back to the host activity.
 */
package com.torvodor.app.ui.insulinpens.penlist

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.freestylelibre.app.cl.R
import com.freestylelibre.penabstractionservice.nfc.PenScanListener
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.PenFragment
import unnamed.ActionCallback
import unnamed.InsulinPenListAdapter
import unnamed.ListItemInsulinPenBinding
import unnamed.MultiActionCallback
import unnamed.PreferenceUtils
import unnamed.addPenButtonCoroutine

/** The stored pens; a pen scanned while the list shows goes to the activation flow. */
class InsulinPenListFragment : PenFragment(R.layout.fragment_insulin_pen_list) {
    lateinit var binding: FragmentInsulinPenListBinding
    private lateinit var adapter: InsulinPenListAdapter
    /**
     * Read from the arguments on every access. Missing arguments or a missing extra mean false.
     */
    private val editMode get() = arguments?.getBoolean("com.freestylelibre.app.cl.extras.EDIT_NOTES", false) == true

    /**
     * Kept as a single property so that stop in onPause receives the same instance that start in
     * onResume registered. A failed scan only clears App.nfcScanBusy.
     */
    private val scanListener = PenScanListener { results ->
        if (results.success) ActionCallback(1, requireActivity()).invoke(results) else App.nfcScanBusy = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInsulinPenListBinding(view)
        (activity as? InsulinPenListActivity)?.setupToolbar(editMode, R.string.novo_insulinPens_title, findNavController())
        // The second and fourth callbacks both choose the pen, and the third opens the scan help
        // screen.
        adapter = InsulinPenListAdapter(
            ::showLastScan,
            { pen, _ -> choose(pen) },
            { _, _ -> findNavController().navigate(R.id.action_insulinPenListFragment_to_IPScanHelpFragment, Bundle()) },
            { pen, _ -> choose(pen) }
        )
        binding.penList.layoutManager = LinearLayoutManager(context)
        binding.penList.adapter = adapter
        binding.addPenButton.visibility = if (editMode) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // A null repository gives an empty list, which can also lead to the benefits screen below.
        val pens = App.penRepository?.getPens().orEmpty()
        // With no pens, outside edit mode and with has_activated_pen unset, the benefits screen
        // replaces this one. Returning early skips the list update and the scan listener start.
        if (pens.isEmpty() && !editMode && !PreferenceUtils.getPreferences(requireActivity(), false).getBoolean("has_activated_pen", false)) {
            startActivity(Intent(activity, InsulinPenBenefitsActivity::class.java))
            requireActivity().finish()
            return
        }
        adapter.submitList(pens)
        // mutate gives this drawable its own state, so changes made to it do not reach other users
        // of the same resource.
        addPenButtonCoroutine(this, requireActivity().getDrawable(R.drawable.ic_add_pen)?.mutate(), pens.size)
        App.scanCoordinator?.start(scanListener)
    }

    override fun onPause() {
        App.scanCoordinator?.stop(scanListener)
        super.onPause()
    }

    private fun showLastScan(pen: PenData, row: ListItemInsulinPenBinding) {
        // A lastScan of 0 or less counts as never scanned and leaves the row's text untouched.
        // Otherwise the time is shown relative to now, for example "5 minutes ago".
        if (pen.lastScan > 0) {
            row.setLastScan(getString(R.string.novo_insulinPens_lastScan, DateUtils.getRelativeTimeSpanString(pen.lastScan)))
        }
    }

    /** Opens the pen's settings; in edit mode the note's dose gets the pen, its insulin and its name instead. */
    private fun choose(pen: PenData) {
        if (!editMode) {
            MultiActionCallback(5, this).invoke(pen, null)
            return
        }
        @Suppress("DEPRECATION")
        val note = arguments?.getParcelable<NoteEntity>("com.freestylelibre.app.cl.extras.NOTE")
        // A missing note or dose skips these updates. The hard cast that follows requires the host
        // to be InsulinPenListActivity.
        note?.penDoseEntity?.apply {
            // Each field falls back to the dose's current value when the repository has no id for
            // the serial number or the insulin name matches no type.
            setPenId(App.penRepository?.findPenId(pen.serialNumber) ?: penId)
            setInsulinType(InsulinType.fromName(pen.insulinType) ?: insulinType)
            setDeviceName(pen.penName)
        }
        (activity as InsulinPenListActivity).returnNote(note)
    }
}
