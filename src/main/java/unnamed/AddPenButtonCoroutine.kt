/*
 * Configures the pen list's add-pen button from the current pen count. It puts the given icon at
 * the start of the text, then either enables the button in blue with a click that opens pen
 * selection, or greys it out once ten or more pens exist.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragmentDirections

fun addPenButtonCoroutine(fragment: InsulinPenListFragment, drawable: Drawable?, penSize: Int) {

    with(fragment.binding.addPenButton as TextView) {

        this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        // The limit is strict: 9 pens leaves the button clickable, and 10 disables it.
        this.isClickable = penSize < 10
        if (penSize < 10) {
            this.setTextColor(this.resources.getColor(R.color.blue, null))
            setOnClickListener {
                fragment.findNavController().navigate(InsulinPenListFragmentDirections.toSelection())
            }
        } else {
            this.setTextColor(this.resources.getColor(R.color.bg_grey_button_disabled, null))
            // The icon is tinted too, so it matches the disabled text; mutate keeps the tint off
            // the icon's shared resource state.
            drawable?.mutate()?.setTint(this.resources.getColor(R.color.bg_grey_button_disabled, null))
        }
    }
}
