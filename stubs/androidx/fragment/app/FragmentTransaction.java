// Stand-in for androidx.fragment.app.FragmentTransaction, on the platform's fragment transaction.
package androidx.fragment.app;

/**
 * Final and built on the platform transaction here, whereas AndroidX's FragmentTransaction is
 * abstract.
 */
public final class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
