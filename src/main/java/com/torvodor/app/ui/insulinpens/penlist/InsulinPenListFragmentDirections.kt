/*
 * Builds the navigation action from the pen list to the add-pen wizard, with no arguments. Each
 * call returns a new NavDirections object.
 */
package com.torvodor.app.ui.insulinpens.penlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.freestylelibre.app.cl.R

object InsulinPenListFragmentDirections {
    fun toSelection(): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_insulinPenListFragment_to_insulinPenWizardActivity
        override val arguments: Bundle = Bundle()
    }
}
