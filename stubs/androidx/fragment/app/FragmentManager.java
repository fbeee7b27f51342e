// Stand-in for androidx.fragment.app.FragmentManager: an activity's or a parent fragment's fragments, on the platform's manager.
package androidx.fragment.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
