// Stand-in for androidx.fragment.app's dialog fragment `m`: a fragment shown in a dialog when it is added without a container.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class m extends Fragment implements DialogInterface.OnDismissListener {

    /** The dialog, while the fragment shows one */
    public Dialog A0;

    private int theme;
    private boolean cancelable = true;
    private boolean showsDialog = true;
    private boolean dismissed;

    /** Only the normal style (0) is used; the theme is the dialog's. */
    public void setStyle(int style, int theme) {
        this.theme = theme;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (A0 != null) {
            A0.setCancelable(cancelable);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(O(), theme);
    }

    /** show: adds the fragment under the tag, without a container */
    public void N0(FragmentManager manager, String tag) {
        dismissed = false;
        manager.manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        I0(false, false, false);
    }

    /** dismissAllowingStateLoss */
    public void H0() {
        I0(true, false, false);
    }

    /**
     * Closes the dialog (unless it is the one closing) and takes the fragment away, with the back
     * stack entry that added it if there is one; at once or on the next pass, with or without the
     * saved state check.
     */
    public void I0(boolean allowStateLoss, boolean fromOnDismiss, boolean immediate) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (A0 != null && !fromOnDismiss) {
            A0.dismiss();
        }
        android.app.FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            if (getTag() != null && getTag().equals(manager.getBackStackEntryAt(i).getName())) {
                if (immediate) {
                    manager.popBackStackImmediate(getTag(), android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    manager.popBackStack(getTag(), android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                return;
            }
        }
        FragmentTransaction transaction = manager.beginTransaction().remove(this);
        if (immediate) {
            if (allowStateLoss) {
                transaction.commitNowAllowingStateLoss();
            } else {
                transaction.commitNow();
            }
        } else if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added into a container it is a plain fragment
        showsDialog = getId() == 0;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (!showsDialog) {
            return super.onGetLayoutInflater(savedInstanceState);
        }
        A0 = onCreateDialog(savedInstanceState);
        return (LayoutInflater) A0.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (A0 == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            A0.setContentView(view);
        }
        A0.setOwnerActivity(getActivity());
        A0.setCancelable(cancelable);
        A0.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (A0 != null) {
            A0.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (A0 != null) {
            A0.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (A0 != null) {
            // Gone with the view; this is no dismissal by the user
            A0.setOnDismissListener(null);
            A0.dismiss();
            A0 = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        I0(true, true, false);
    }
}
