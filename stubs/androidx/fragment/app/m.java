// Stand-in for androidx.fragment.app's dialog fragment `m`: shown in a dialog when added without a container.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

public class m extends Fragment implements DialogInterface.OnDismissListener {

    /** The dialog, while one is shown */
    public Dialog A0;

    private int theme;
    private boolean cancelable = true;
    private boolean dismissed;

    /** Only the normal style (0) is used. */
    public void setStyle(int style, int theme) {
        this.theme = theme;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(O(), theme);
    }

    public void N0(FragmentManager manager, String tag) {
        dismissed = false;
        manager.manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        I0(false, false, false);
    }

    public void H0() {
        I0(true, false, false);
    }

    /** dismissInternal; the app never asks for an immediate one */
    public void I0(boolean allowStateLoss, boolean fromOnDismiss, boolean immediate) {
        if (dismissed || getFragmentManager() == null) {
            return;
        }
        dismissed = true;
        if (A0 != null && !fromOnDismiss) {
            A0.dismiss();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction().remove(this);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // In a container it is a plain fragment
        if (getId() != 0) {
            return super.onGetLayoutInflater(savedInstanceState);
        }
        A0 = onCreateDialog(savedInstanceState);
        return (LayoutInflater) A0.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (A0 != null) {
            if (getView() != null) {
                A0.setContentView(getView());
            }
            A0.setOwnerActivity(getActivity());
            A0.setCancelable(cancelable);
            A0.setOnDismissListener(this);
        }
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
