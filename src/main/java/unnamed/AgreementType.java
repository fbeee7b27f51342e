/*
 * Each of the five agreements pairs a string resource for its title with the string resource of
 * its text, and the constructor only stores the two ids.
 */
package unnamed;

import com.freestylelibre.app.cl.R;

/** The agreements a user may be asked to accept, with the title each one shows. */
public enum AgreementType {
    TERMS_OF_USE(R.string.termsOfUse, R.string.termsOfUseText),
    PRIVACY_NOTICE(R.string.privacyNotice, R.string.privacyNoticeText),
    HIPAA(R.string.hipaa_auth, R.string.hipaaText),
    RWE(R.string.rweAgreement, R.string.rweText),
    NOVO(R.string.novoAgreement, R.string.novoText);

    public final int titleRes;
    public final int textRes;

    AgreementType(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }
}
