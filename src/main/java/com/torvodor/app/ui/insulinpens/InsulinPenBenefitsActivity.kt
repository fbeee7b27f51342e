/*
 * Shows a fixed list of three insulin pen benefit items on the shared BenefitsActivity screen. It
 * feeds that screen its layout, drawer navigation item, list view, button, click listener and
 * back-dismiss action through overrides that return values held in its own fields. Back navigation
 * either falls through to the default behaviour or opens the home screen, depending on a stored
 * flag and an intent extra.
 */
package com.torvodor.app.ui.insulinpens

import android.view.View
import android.widget.Button
import android.widget.ListView
import com.freestylelibre.app.cl.R
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.ui.common.BenefitsActivity
import unnamed.AddPenClickListener
import unnamed.BackPressAction
import unnamed.BenefitItem
import unnamed.BenefitsAdapter
import unnamed.PreferenceUtils
import unnamed.ScreenName
import unnamed.StartActivityListener

class InsulinPenBenefitsActivity : BenefitsActivity() {

    companion object {
        // Nothing to do
    }

    override fun screenName(): ScreenName = ScreenName.INSULIN_PEN_BENEFITS_ACTIVITY

    /**
     * The default back behaviour runs only when the stored has_activated_pen flag is true and the
     * intent lacks EXTRA_FROM_IP_WIZARD. A missing preferences object, an unset flag or the wizard
     * extra all open HomeActivity instead.
     */
    override fun onBackPressed() {
        val prefs = PreferenceUtils.getPreferences(this, false)
        if (prefs?.getBoolean("has_activated_pen", false) == true
            && !intent.getBooleanExtra("EXTRA_FROM_IP_WIZARD", false)
        ) {
            super.onBackPressed()
        } else {
            StartActivityListener.startActivity(HomeActivity.newIntent(this), this, 2)
        }
    }

    /**
     * Both start as null. bindAdapter and setupButton use safe calls, so they do nothing until
     * these fields are assigned.
     */
    override var listView: ListView? = null
    override var button: Button? = null

    // Benefit items for insulin pens
    val benefitItems = listOf(
        BenefitItem(
            R.drawable.ic_insulin_pen_connect_grey,
            R.string.novo_insulinPenBenefits_connect_title,
            R.string.novo_insulinPenBenefits_connect_message,
        ),
        BenefitItem(
            R.drawable.ic_insulin_pen_logbook_grey,
            R.string.novo_insulinPenBenefits_review_title,
            R.string.novo_insulinPenBenefits_review_message,
        ),
        BenefitItem(
            R.drawable.ic_insulin_pen_share_grey,
            R.string.novo_insulinPenBenefits_share_title,
            R.string.novo_insulinPenBenefits_share_message,
        ),
    )

    val dismissAction = BackPressAction(1, this)

    val buttonClickListener = AddPenClickListener(10, this)

    override fun additionalView(): View? = null

    override fun bindAdapter(adapter: BenefitsAdapter) {
        listView?.adapter = adapter
    }

    override fun dismissCallback(): () -> Unit = dismissAction

    override fun benefitList(): List<BenefitItem> = benefitItems

    override fun setupButton() {
        button?.setOnClickListener(buttonClickListener)
    }

    override fun layoutId(): Int = R.layout.activity_insulin_pen_benefits

    override fun navigationItemId(): Int = R.id.navigation_item_insulin_pens

}
