/*
 * Points the navigation host fragment found in a container at a navigation graph, with the insulin
 * pen list graph as the default.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.cl.R;

/** Sets the graph that the layout's navigation host in containerId shows. */
public final class NavHostUtils {
    private NavHostUtils() {}

    /**
     * Throws ClassCastException if containerId holds another fragment type, and
     * NullPointerException if it holds none. setGraph replaces the current graph and its back
     * stack.
     */
    public static void setGraph(FragmentManager fragmentManager, int containerId, int graphId, Bundle args) {
        ((NavHostFragment) fragmentManager.findFragmentById(containerId)).getNavController().setGraph(graphId, args);
    }

    public static void setDefaultGraph(FragmentManager fragmentManager, int containerId) {
        // A null args bundle gives the start destination no arguments.
        setGraph(fragmentManager, containerId, R.xml.nav_graph_insulin_pen_list, null);
    }
}
