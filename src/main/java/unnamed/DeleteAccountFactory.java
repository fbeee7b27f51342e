/*
 * Builds DeleteAccountViewModel for a ViewModelProvider, giving it an account client made from the
 * fragment's context.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torvodor.app.network.NumeraAccountClient;

/** Makes the delete-account view model of a fragment, with the account client of its context. */
public final class DeleteAccountFactory implements ViewModelProvider.Factory {
    private final Fragment fragment;

    public DeleteAccountFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked, so the cast only holds when DeleteAccountViewModel is
        // requested. requireContext throws if the fragment is not attached.
        return (T) new DeleteAccountViewModel(new NumeraAccountClient(fragment.requireContext()));
    }
}
