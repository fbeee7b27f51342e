/*
 * Checks a password, asks the account client to delete the account, and on success clears local
 * agreement and session state. Screens watch the two LiveData flags.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.torvodor.app.core.App;
import com.torvodor.app.network.NumeraAccountClient;
import com.torvodor.app.network.PasswordValidator;

/** Deletes the signed-in account once its password is confirmed. */
public class DeleteAccountViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> invalidPassword = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> deleted = new MutableLiveData<>(false);
    private final NumeraAccountClient client;
    private final PasswordValidator validator = new PasswordValidator();

    public DeleteAccountViewModel(NumeraAccountClient client) {
        this.client = client;
    }

    public String getEmail() {
        return App.sessionManager.getEmail();
    }

    public void delete(String password) {
        // The client is called only when the validator returns VALID. A failed check and a false
        // result both leave done false.
        boolean done = validator.validate(password) == PasswordValidator.VALID && client.deleteAccount(password).valueOr(false);
        invalidPassword.setValue(!done);
        // deleted is set last, after both stores are cleared, so observers react to a signed-out
        // state. setValue needs the main thread.
        if (done) {
            App.agreementRepository.clear();
            App.sessionManager.clear(false);
            deleted.setValue(true);
        }
    }
}
