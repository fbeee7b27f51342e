/*
 * Registers an account by reading the form fields of a RegistrationActivity and passing them to
 * its network client, returning whether the request reported success.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.account.RegistrationActivity

class RegistrationRequest(private val activity: RegistrationActivity){

    suspend operator fun invoke() : Boolean {
        // True only when the selected button is the yes button; no selection or a missing group
        // gives false.
        val optedInRadioButton = (activity.consentRadioGroup?.checkedRadioButtonId == R.id.yes)

        // Email and mobile are sent only when the activity requires contact info; otherwise both
        // go as null. Empty text fields are sent as empty strings, while missing views give null.
        val registration : RequestResult<Boolean>? = if(activity.requiresContactInfo){
            activity.networkClient?.register(
                activity.lifecycleScope,
                activity,
                firstName = activity.firstName,
                lastName = activity.lastName,
                emailAddress = activity.emailEditText?.text?.toString(),
                mobileNumber = activity.mobileEditText?.text?.toString(),
                username = activity.usernameEditText?.text?.toString(),
                password = activity.passwordEditText?.text?.toString(),
                dateOfBirth = activity.dateOfBirth,
                countryCode = activity.countryCode,
                optedInToDataSharing = optedInRadioButton
            )
        } else {
            activity.networkClient?.register(
                activity.lifecycleScope,
                activity,
                firstName = activity.firstName,
                lastName = activity.lastName,
                emailAddress = null,
                mobileNumber = null,
                username = activity.usernameEditText?.text?.toString(),
                password = activity.passwordEditText?.text?.toString(),
                dateOfBirth = activity.dateOfBirth,
                countryCode = activity.countryCode,
                optedInToDataSharing = optedInRadioButton
            )
        }

        // False when the network client is missing or the result carries no value.
        val success = registration?.valueOr(false) ?: false

        return success
    }
}
