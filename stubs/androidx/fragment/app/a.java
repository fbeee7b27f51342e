// Stand-in for androidx.fragment.app's transaction record `a`: a fragment transaction on the platform's fragment manager.
package androidx.fragment.app;

public final class a {

    private final android.app.FragmentTransaction transaction;

    public a(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** replace: the fragment takes the place of whatever the container shows */
    public a e(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** commit */
    public int g() {
        return transaction.commit();
    }
}
