// Stand-in for androidx.navigation.NavDirections: a navigation action with its arguments.
package androidx.navigation

import android.os.Bundle

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}
