// Stand-in for androidx.fragment.app.FragmentManager: an activity's or a parent fragment's fragments, on the platform's manager.
package androidx.fragment.app;

import java.util.List;

public class FragmentManager {

    final android.app.FragmentManager manager;

    /** The fragment store */
    public final Store c = new Store();

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public final class Store {

        /** The added fragments, oldest first */
        public List<android.app.Fragment> i() {
            return manager.getFragments();
        }
    }
}
