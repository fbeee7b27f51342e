/*
 * Adds nothing to NavigationController; it is the type that Navigator.findNavController returns.
 */
package unnamed;

import androidx.navigation.NavController;

/** The navigation controller under another name: see NavigationController. */
public class NavigationHandle extends NavigationController {

    public NavigationHandle(NavController controller) {
        super(controller);
    }
}
