/*
 * Collects the contact and login fields for a new account, while the name, birth date and country
 * come from the intent. The register button launches a coroutine in lifecycleScope that runs a
 * RegistrationRequest built from this activity and hands its Boolean outcome to onRegistered. On
 * success the screen opens sign-in and returns RESULT_OK. On failure it stays open with an error
 * dialog so the user can try again.
 */
package com.torvodor.app.ui.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.freestylelibre.app.cl.R
import com.torvodor.app.network.NumeraAccountClient
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import kotlinx.coroutines.launch
import unnamed.AgreementType
import unnamed.BaseActivity
import unnamed.ClickDispatcher
import unnamed.DialogHelper
import unnamed.LoginMode
import unnamed.NavigationHelper
import unnamed.RegistrationRequest
import unnamed.TextLinkifier

/** Creates the account for the name, birth date and country of the setup steps (intent extras). */
class RegistrationActivity : BaseActivity() {
    var consentRadioGroup: RadioGroup? = null
    var emailEditText: EditText? = null
    var mobileEditText: EditText? = null
    var usernameEditText: EditText? = null
    var passwordEditText: EditText? = null
    var networkClient: NumeraAccountClient? = null

    /**
     * These getters read the intent on every access. A missing requiresContactInfo extra counts as
     * true, and a missing string extra gives null.
     */
    val requiresContactInfo: Boolean get() = intent.getBooleanExtra("requiresContactInfo", true)
    val firstName: String? get() = intent.getStringExtra("firstName")
    val lastName: String? get() = intent.getStringExtra("lastName")
    val dateOfBirth: String? get() = intent.getStringExtra("dateOfBirth")
    val countryCode: String? get() = intent.getStringExtra("countryCode")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        networkClient = NumeraAccountClient(this)
        consentRadioGroup = findViewById(R.id.consent)
        emailEditText = findViewById(R.id.email)
        mobileEditText = findViewById(R.id.mobile)
        usernameEditText = findViewById(R.id.username)
        passwordEditText = findViewById(R.id.password)
        // The !! throws if the layout lacks the view.
        TextLinkifier.setClickableSpans(findViewById<TextView>(R.id.termsLink)!!, this, ClickDispatcher(2, this))
        findViewById<View>(R.id.register)!!.setOnClickListener {
            // The coroutine is cancelled along with the activity's lifecycle scope, so a request
            // still running when the screen is destroyed never reaches onRegistered.
            lifecycleScope.launch { onRegistered(RegistrationRequest(this@RegistrationActivity)()) }
        }
    }

    private fun onRegistered(success: Boolean) {
        if (success) {
            // Sign-in opens with the normal title and LoginMode.NONE; this screen then reports
            // RESULT_OK and closes.
            startActivity(AccountLoginActivity.Companion.createIntent(this, R.string.normal_user_login_text, LoginMode.NONE))
            setResult(RESULT_OK)
            finish()
        } else {
            DialogHelper.messageDialog(this, 0, R.string.registrationFailed, NavigationHelper.DISMISS_LISTENER).show()
        }
    }

    fun showAgreement(type: AgreementType) {
        startActivity(AgreementBottomSheetActivity.Companion.createIntent(this, type))
    }
}
