/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds an integer
 * that picks a branch of onClick and the owner object that branch casts and acts on, so the pair
 * must match or the cast throws ClassCastException. The branches cover login and password
 * validation, navigation, tutorial paging, log export, bottom sheet closing and date picker
 * cancelling. Values with no case, including 10, negative numbers and anything above 14, fall to
 * the default branch, which expects a DatePickerDialog owner.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.account.ParentPasswordActivity;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.common.LogoutActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.ui.help.ApplicationLogActivity;
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment;
import com.torvodor.app.ui.logbook.LogbookListFragment;
import com.torvodor.app.ui.scanresult.ScanResultActivity;
import com.torvodor.app.ui.settings.AgreementFragment;
import com.torvodor.app.ui.setup.CountrySelectionActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.Minutes;

public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which screen's click handling runs; owner is that screen.
    public final int clickType;
    public final Object owner;

    /**
     * Nothing here ties clickType to the owner's type; a mismatch only shows up as a cast failure
     * on the first click.
     */
    public DispatchingClickListener(int clickType, Object owner) {
        this.clickType = clickType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            // Login submit: hides the keyboard, checks email and password, and starts login only
            // when both flags read back as valid. Otherwise it runs both checks again to put error
            // text on whichever field failed.
            case 0: {
                AccountLoginActivity activity = (AccountLoginActivity) this.owner;
                AccountLoginActivity.Companion companion = AccountLoginActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View focusedView = activity.getCurrentFocus();
                if (focusedView == null) {
                    // getCurrentFocus can return null, and a View created here is not attached, so
                    // its window token is null when passed on.
                    focusedView = new View(activity);
                }
                // ContextCompat.getSystemService can return null, in which case the keyboard step
                // is skipped rather than failing.
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(activity, InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                TextView emailView = activity.emailEditText;
                if (emailView != null) {
                    emailView.setError(null);
                }
                EditText emailEditText = activity.emailEditText;
                boolean emailValid = false;
                if (emailEditText != null) {
                    Editable text = emailEditText.getText();
                    String email = text != null ? text.toString() : null;
                    if (email != null) {
                        // A missing field or null text leaves emailValid false.
                        emailValid = Extensions.isValidEmail(email);
                    }
                }
                activity.setEmailValid(emailValid);
                TextView passwordView = activity.passwordEditText;
                if (passwordView != null) {
                    passwordView.setError(null);
                }
                com.torvodor.app.network.PasswordValidator passwordValidator = activity.passwordValidator;
                int passwordResult;
                if (passwordValidator != null) {
                    EditText passwordEditText = activity.passwordEditText;
                    Editable passwordText = passwordEditText != null ? passwordEditText.getText() : null;
                    String password = passwordText != null ? passwordText.toString() : null;
                    if (password == null) {
                        password = "";
                    }
                    passwordResult = passwordValidator.validate(password);
                } else {
                    // Without a validator the result is 0, and only a result of exactly 1 counts
                    // as valid, so a missing validator rejects every password.
                    passwordResult = 0;
                }
                activity.setPasswordValid(passwordResult == 1);
                // The submit decision reads isEmailValid() and the flag behind
                // passwordValidDelegate (delegatedProperties index 1), not the local results
                // computed above.
                if (activity.isEmailValid() && ((Boolean) activity.passwordValidDelegate.getValue(AccountLoginActivity.delegatedProperties[1])).booleanValue()) {
                    activity.logMessage(null, "submit clicked");
                    // Returning here skips the error-marking pass below, so a valid form never
                    // gets field errors.
                    activity.startLogin(R.string.networkNotConnectedSetup, false, false, false);
                    return;
                }
                if (!activity.isEmailValid()) {
                    activity.logMessage(null, "email is invalid, not logging in");
                } else {
                    activity.logMessage(null, "password is invalid, not logging in");
                }
                TextView emailErrorView = activity.emailEditText;
                if (emailErrorView != null) {
                    emailErrorView.setError(null);
                }
                EditText emailInput = activity.emailEditText;
                CharSequence emailChars = emailInput != null ? emailInput.getText() : null;
                // An empty email is marked invalid with no message, while non-empty invalid text
                // gets one. A null field counts as non-empty, and emailInvalid needs non-null
                // text, so it ends as valid.
                boolean emailEmpty = emailChars != null && emailChars.length() == 0;
                if (emailEmpty) {
                    activity.setEmailValid(false);
                } else {
                    EditText emailField = activity.emailEditText;
                    Editable emailText = emailField != null ? emailField.getText() : null;
                    boolean emailInvalid = emailText != null && !Extensions.isValidEmail(emailText);
                    if (emailInvalid) {
                        activity.setEmailValid(false);
                        TextView emailErrorTarget = activity.emailEditText;
                        if (emailErrorTarget != null) {
                            emailErrorTarget.setError(activity.getString(R.string.invalidEmailAddressErrorMessage));
                        }
                    } else {
                        activity.setEmailValid(true);
                    }
                }
                TextView passwordErrorView = activity.passwordEditText;
                if (passwordErrorView != null) {
                    passwordErrorView.setError(null);
                }
                EditText passwordInput = activity.passwordEditText;
                CharSequence passwordChars = passwordInput != null ? passwordInput.getText() : null;
                // The password gets the same treatment: empty text clears validity silently, and a
                // null field reaches the validator as an empty string.
                boolean passwordEmpty = passwordChars != null && passwordChars.length() == 0;
                if (passwordEmpty) {
                    activity.setPasswordValid(false);
                    return;
                }
                com.torvodor.app.network.PasswordValidator validator = activity.passwordValidator;
                int validationResult;
                if (validator != null) {
                    EditText passwordField = activity.passwordEditText;
                    Editable editable = passwordField != null ? passwordField.getText() : null;
                    validationResult = validator.validate(editable != null ? editable : "");
                } else {
                    validationResult = 0;
                }
                if (validationResult != 1) {
                    activity.setPasswordValid(false);
                    TextView passwordErrorTarget = activity.passwordEditText;
                    if (passwordErrorTarget != null) {
                        passwordErrorTarget.setError(activity.getString(R.string.invalidPasswordErrorMessage));
                    }
                    return;
                }
                activity.setPasswordValid(true);
                return;
            }
            // Parent password submit: validates the text, then either shows a network error dialog
            // when offline or shows a signing-in dialog and launches SubmitParentPasswordJob on
            // the activity's lifecycle scope.
            case 1: {
                ParentPasswordActivity activity = (ParentPasswordActivity) this.owner;
                ParentPasswordActivity.Companion companion = ParentPasswordActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText passwordEditText = activity.passwordEditText;
                // String.valueOf of a null Editable yields the text "null", and that text is what
                // gets validated and submitted.
                String password = String.valueOf(passwordEditText != null ? passwordEditText.getText() : null);
                TextView passwordView = activity.passwordEditText;
                if (passwordView != null) {
                    passwordView.setError(null);
                }
                com.torvodor.app.network.PasswordValidator validator = activity.passwordValidator;
                boolean passwordValid = true;
                // A null validator gives 0 here, so the password is treated as invalid: error text
                // is set and the field is focused.
                if (!((validator != null ? validator.validate(password) : 0) == 1)) {
                    TextView errorView = activity.passwordEditText;
                    if (errorView != null) {
                        errorView.setError(activity.getString(R.string.invalidPasswordErrorMessage));
                    }
                    View focusView = activity.passwordEditText;
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    passwordValid = false;
                }
                if (passwordValid) {
                    Provider<Boolean> networkAvailable = activity.networkAvailable;
                    // Only an explicit FALSE from networkAvailable counts as offline; a null
                    // provider, or a null or TRUE value, lets submission proceed.
                    boolean offline = networkAvailable != null ? Intrinsics.areEqual(networkAvailable.get(), Boolean.FALSE) : false;
                    if (offline) {
                        activity.networkErrorDialog = DialogHelper.messageDialog(activity, 0, R.string.networkNotConnectedProfileUpdate, NavigationHelper.DISMISS_LISTENER).show();
                        return;
                    }
                    activity.signingInDialog = DialogHelper.progressDialog(activity, R.string.signingIn, 24).show();
                    // The job receives the password string read at the top, so editing the field
                    // afterwards does not change this submission.
                    CoroutineLauncher.launch(Extensions.lifecycleScope(activity), null, new SubmitParentPasswordJob(activity, password, null), 3);
                    return;
                }
                return;
            }
            case 2: {
                AppTourActivity appTourActivity = (AppTourActivity) this.owner;
                Pattern pattern = AppTourActivity.PATTERN;
                Objects.requireNonNull(appTourActivity);
                CountrySelectionActivity.Companion.getClass();
                // Opens country selection with the app tour as its launch source and expects a
                // result under request code 1.
                Extensions.launchForResult(CountrySelectionActivity.Companion.newIntent(appTourActivity, LaunchSource.APP_TOUR_ACTIVITY), appTourActivity, 1);
                return;
            }
            case 3: {
                LogoutActivity activity = (LogoutActivity) this.owner;
                LogoutActivity.Companion companion = LogoutActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The click is handled exactly like the back button, so the activity's own back
                // handling decides the outcome.
                activity.onBackPressed();
                return;
            }
            // Next button: logs whether the pager is on its last page and calls finishTutorial
            // when it is. It then requests the following item either way; with 4 pages the last
            // page is index 3, so from there setCurrentItem(4) is still called.
            case 4: {
                AlarmTutorialActivity alarmTutorialActivity = (AlarmTutorialActivity) this.owner;
                int requestCode = AlarmTutorialActivity.REQUEST_CODE;
                Objects.requireNonNull(alarmTutorialActivity);
                StringBuilder message = new StringBuilder().append("Next tapped, on last page: ");
                alarmTutorialActivity.trace("isOnLastPage");
                message.append(alarmTutorialActivity.viewPager.getCurrentItem() == alarmTutorialActivity.pagerAdapter.getItemCount() - 1);
                message.append(", check battery/nearby: ");
                message.append(alarmTutorialActivity.checkBatteryAndNearby);
                // The log line combines the last-page test and checkBatteryAndNearby, for example
                // "Next tapped, on last page: false, check battery/nearby: true".
                AppLogger.info(message.toString());
                alarmTutorialActivity.trace("isOnLastPage");
                if (alarmTutorialActivity.viewPager.getCurrentItem() == alarmTutorialActivity.pagerAdapter.getItemCount() - 1) {
                    alarmTutorialActivity.finishTutorial();
                }
                alarmTutorialActivity.trace("incrementCurrentPageIndex");
                ViewPager2 viewPager2 = alarmTutorialActivity.viewPager;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                return;
            }
            // Log export: creates a temp file, records its name in exportFileName and posts a
            // LogWriter for it to the log view.
            case 5: {
                ApplicationLogActivity applicationLogActivity = (ApplicationLogActivity) this.owner;
                int requestCode = ApplicationLogActivity.REQUEST_CODE;
                Objects.requireNonNull(applicationLogActivity);
                try {
                    // The temp file goes in the cache directory and gets a unique name between
                    // "torvodor_" and ".log". A failure to create it is shown as a toast and
                    // nothing is exported.
                    File createTempFile = File.createTempFile("torvodor_", ".log", applicationLogActivity.logView.getContext().getCacheDir());
                    Thread thread = new Thread(applicationLogActivity.new LogWriter(createTempFile));
                    // exportFileName is set right after the writer is created and before it is
                    // posted.
                    applicationLogActivity.exportFileName = createTempFile.getName();
                    applicationLogActivity.logView.post(thread);
                    return;
                } catch (IOException e) {
                    // Duration 1 is Toast.LENGTH_LONG; the message includes the IOException text.
                    Toast.makeText(applicationLogActivity.logView.getContext(), "Unable to create file " + e.getMessage(), 1).show();
                    return;
                }
            }
            // Closing the new-info sheet: stores through the companion that it was closed
            // manually, hides the sheet and overlay, clears App.isNewInfoBottomSheetShown and
            // sends the local broadcast update_bottom_sheet so in-process receivers can react.
            case 6: {
                ScanToNewInfoBottomSheet bottomSheet = (ScanToNewInfoBottomSheet) this.owner;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                AppLogger.debug("Manually closing scan to new info bottom sheet");
                ScanToNewInfoBottomSheet.Companion companion = ScanToNewInfoBottomSheet.Companion;
                Context baseContext = bottomSheet.activity.getBaseContext();
                Objects.requireNonNull(companion);
                companion.setClosedManually(baseContext, true);
                CoordinatorLayout coordinatorLayout = bottomSheet.coordinatorLayout;
                if (coordinatorLayout != null) {
                    // The sheet and its overlay are removed from layout, not just hidden.
                    coordinatorLayout.setVisibility(View.GONE);
                }
                View overlayView = bottomSheet.overlayView;
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                App.isNewInfoBottomSheetShown = false;
                Intent intent = new Intent("update_bottom_sheet");
                // LocalBroadcastManager delivers only within this process, so no other app
                // receives this intent.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                return;
            }
            case 7: {
                // The animations are set before setDisplayedChild so that this switch to the first
                // child slides in from the left and out to the right.
                NewSensorStartFragment newSensorStartFragment = (NewSensorStartFragment) this.owner;
                newSensorStartFragment.viewFlipper.setOutAnimation(newSensorStartFragment.getActivity(), R.anim.move_out_to_right);
                newSensorStartFragment.viewFlipper.setInAnimation(newSensorStartFragment.getActivity(), R.anim.move_in_from_left);
                newSensorStartFragment.viewFlipper.setDisplayedChild(0);
                return;
            }
            case 8: {
                DismissibleBottomSheet bottomSheet = (DismissibleBottomSheet) this.owner;
                DismissibleBottomSheet.Companion companion = DismissibleBottomSheet.Companion;
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where a plain dismiss would throw.
                bottomSheet.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                // Both views must be set; if either is unset, the Kotlin uninitialized-property
                // exception is thrown and toggleSection is not reached.
                IPSettingsInsulinFragment iPSettingsInsulinFragment = (IPSettingsInsulinFragment) this.owner;
                RecyclerView recyclerView = iPSettingsInsulinFragment.recyclerViewOther;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewOther");
                    throw null;
                }
                ImageView imageView = iPSettingsInsulinFragment.arrowOther;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrowOther");
                    throw null;
                }
                IPSettingsInsulinFragment.toggleSection(iPSettingsInsulinFragment, recyclerView, imageView);
                return;
            }
            case 11: {
                // Moves the logbook one day back and refreshes it; a null displayedDate stays null
                // and is logged as "null".
                LogbookListFragment fragment = (LogbookListFragment) this.owner;
                LogbookListFragment.Companion companion = LogbookListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LocalDate localDate = fragment.displayedDate;
                fragment.displayedDate = localDate != null ? localDate.minusDays(1) : null;
                AppLogger.info("Moving logbook display to " + fragment.displayedDate);
                fragment.refreshLogbook();
                return;
            }
            case 12: {
                // The clicked view is passed on so ClickableFragment.onViewClicked can tell which
                // control was tapped.
                ClickableFragment.onViewClicked((ClickableFragment) this.owner, view);
                return;
            }
            case 13: {
                ScanResultActivity activity = (ScanResultActivity) this.owner;
                Minutes minutes = ScanResultActivity.MINUTES_LIMIT;
                Objects.requireNonNull(activity);
                // The activity serves only as the dialog context; the clicked view and the
                // activity's state are not consulted.
                DialogHelper.iconDialog(activity, R.string.checkBloodGlucoseTitle, R.string.checkBloodGlucoseMessage, R.drawable.ic_nonactionable_result_default, new DialogButtonListener(0)).show();
                return;
            }
            case 14: {
                AgreementFragment fragment = (AgreementFragment) this.owner;
                int requestCode = AgreementFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Objects.requireNonNull(fragment);
                // The accept click is recorded as an analytics-style event and as a debug log
                // line.
                Extensions.logEvent(null, "AgreementAcceptance.onClickAccept()");
                AppLogger.debug("User clicked Accept button");
                return;
            }
            default: {
                // Reached for 10 and every other unlisted value: it calls tryVibrate, then cancels
                // the dialog only when getDialog returns one.
                DatePickerDialog datePickerDialog = (DatePickerDialog) this.owner;
                datePickerDialog.tryVibrate();
                Dialog dialog = datePickerDialog.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
        }
    }
}
