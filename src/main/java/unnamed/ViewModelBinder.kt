/*
 * Subscribes to a view model's event stream with the given lifecycle owner and turns each dialog
 * event into an AlertDialog that shows the event's message; a null view model or event stream
 * subscribes to nothing.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** Shows a view model's dialog events on the screen of its fragment while the fragment's view lives. */
class ViewModelBinder {
    fun bind(activity: Activity, fragmentManager: android.app.FragmentManager, viewModel: BaseViewModel?, fragment: Fragment, owner: LifecycleOwner) {
        viewModel?.event?.observe(owner) { event ->
            if (event is BaseViewModel.DialogEvent) {
                // OK runs the event's onConfirm; Cancel has no listener and only closes the
                // dialog; other event types are ignored.
                AlertDialog.Builder(activity).setMessage(event.messageRes)
                    .setPositiveButton(android.R.string.ok) { _, _ -> event.onConfirm.run() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }
}
