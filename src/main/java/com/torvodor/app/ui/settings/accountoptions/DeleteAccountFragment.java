/*
 * Sends the typed password to DeleteAccountViewModel and reacts to the model's LiveData.
 * invalidPassword events go to EventDispatcher, and a true deleted value finishes the host
 * activity.
 */
package com.torvodor.app.ui.settings.accountoptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.freestylelibre.app.cl.R;

import unnamed.DeleteAccountBinding;
import unnamed.DeleteAccountFactory;
import unnamed.DeleteAccountViewModel;
import unnamed.EventDispatcher;

/** Deletes the account after its password; a refused password shows its error. */
public class DeleteAccountFragment extends Fragment {
    private DeleteAccountBinding binding;

    public DeleteAccountBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new DeleteAccountBinding(inflater.inflate(R.layout.fragment_delete_account, container, false));
        // The view model is scoped to this fragment and built by DeleteAccountFactory.
        DeleteAccountViewModel viewModel = new ViewModelProvider(this, new DeleteAccountFactory(this)).get(DeleteAccountViewModel.class);
        viewModel.invalidPassword.observe(getViewLifecycleOwner(), new EventDispatcher(4, this));
        viewModel.deleted.observe(getViewLifecycleOwner(), deleted -> {
            // A false value leaves the screen as it is.
            if (deleted) {
                requireActivity().finish();
            }
        });
        // The password text is read when the button is clicked, not when the view is created.
        binding.deleteButton.setOnClickListener(v -> viewModel.delete(binding.passwordLayout.getText().toString()));
        return binding.root;
    }
}
