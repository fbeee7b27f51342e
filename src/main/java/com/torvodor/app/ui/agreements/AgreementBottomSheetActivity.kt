/*
 * Hosts the agreement navigation layout and exposes the agreement type and update flag that its
 * fragments read from the intent; createIntent sets only the type.
 */
package com.torvodor.app.ui.agreements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.freestylelibre.app.cl.R
import unnamed.AgreementType
import unnamed.BaseActivity

/** Shows one agreement: the terms bottom sheet, then on request its text, in the navigation host. */
class AgreementBottomSheetActivity : BaseActivity() {
    /**
     * Without the extra the type is TERMS_OF_USE, and a name that no AgreementType has makes
     * valueOf throw IllegalArgumentException.
     */
    val agreementType: AgreementType
        get() = AgreementType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: AgreementType.TERMS_OF_USE.name)
    /**
     * Intents from createIntent never carry this extra, so they give false.
     */
    val isUpdate: Boolean get() = intent.getBooleanExtra(EXTRA_UPDATE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_bottom_sheet)
    }

    companion object {
        const val EXTRA_TYPE = "agreementType"
        const val EXTRA_UPDATE = "isUpdate"

        fun createIntent(context: Context, type: AgreementType): Intent =
            Intent(context, AgreementBottomSheetActivity::class.java).putExtra(EXTRA_TYPE, type.name)
    }
}
