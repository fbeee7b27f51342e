// Stand-in for androidx.fragment.app's transaction `a`, on the platform's fragment transaction.
package androidx.fragment.app;

public final class a {

    private final android.app.FragmentTransaction transaction;

    public a(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    public a e(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int g() {
        return transaction.commit();
    }
}
