// Stand-in for androidx.fragment.app.FragmentManager: the fragments of an activity or of a parent fragment, on the platform's fragment manager.
package androidx.fragment.app;

import java.util.List;

public class FragmentManager {

    final android.app.FragmentManager manager;

    /** The fragment store */
    public final Store c;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
        this.c = new Store();
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** The store of the fragments that have been added to this manager. */
    public final class Store {

        /** The added fragments, oldest first */
        public List<android.app.Fragment> i() {
            return manager.getFragments();
        }
    }
}
