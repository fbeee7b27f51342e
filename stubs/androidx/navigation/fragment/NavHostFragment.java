// Stand-in for androidx.navigation.fragment.NavHostFragment: its view holds the destinations that its NavController swaps.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {

    private int graphResId;
    private NavController navController;

    /** Reads app:navGraph of a host in a layout. */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphResId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The back callback registered next takes back presses whether or not app:defaultNavHost
        // is set, while NavHostFragment intercepts them only as the default host.
        super.onCreate(savedInstanceState);
        ((ComponentActivity) getActivity()).getOnBackPressedDispatcher().addCallback(this, getNavController().backCallback);
        // The graph is set anew on every creation, so a recreated host starts over at the start
        // destination; NavHostFragment restores its saved back stack.
        if (graphResId != 0) {
            getNavController().setGraph(graphResId);
        }
    }

    /** The destinations' container carries the host's id. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(getId());
        return layout;
    }

    public NavController getNavController() {
        if (navController == null) {
            navController = new NavController(this);
        }
        return navController;
    }

    public static NavController findNavController(android.app.Fragment fragment) {
        for (android.app.Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }
}
