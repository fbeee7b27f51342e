/*
 * Shows the account email from the view model and, on next, swaps itself for
 * DeleteAccountFragment.
 */
package com.torvodor.app.ui.settings.accountoptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.cl.R;

import unnamed.DeleteAccountViewModel;
import unnamed.SwitchSupplier;

/** Tells which account would be deleted and what that means; continue asks for the password. */
public class DeleteAccountInfoFragment extends Fragment {
    public DeleteAccountViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model comes from SwitchSupplier and must be a DeleteAccountViewModel, as the
        // cast requires.
        viewModel = (DeleteAccountViewModel) new SwitchSupplier(6, this).invoke();
        View view = inflater.inflate(R.layout.fragment_delete_account_info, container, false);
        ((TextView) view.findViewById(R.id.accountEmail)).setText(viewModel.getEmail());
        // The replacement goes into the container that holds this view, found by the parent's id.
        // It is put on the back stack, so Back returns here.
        view.findViewById(R.id.next).setOnClickListener(v -> getFragmentManager().beginTransaction()
                .replace(((View) view.getParent()).getId(), new DeleteAccountFragment()).addToBackStack(null).commit());
        return view;
    }
}
