/*
 * Java Function with two mappings chosen by caseId: id 0 asks the receiving upload factory for a
 * sensor start entry, and any other id turns a LegalDocument into a HelpItem whose intent opens
 * the agreement sheet from HelpActivity.
 */
package unnamed;

import android.content.Intent;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.services.UniversalUploadFactory;
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;
import com.torvodor.app.ui.help.HelpActivity;

import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int caseId;
    public final Object receiver;

    public MappingFunction(int caseId, Object receiver) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override // java.util.function.Function
    public final Object apply(Object value) {
        switch (this.caseId) {
            case 0:
                return ((UniversalUploadFactory) this.receiver).createSensorStartEntry((Sensor) value);
            default: {
                HelpActivity activity = (HelpActivity) this.receiver;
                LegalDocument document = (LegalDocument) value;
                int title = document.getType() == 3 ? R.string.hipaa_auth : document.getTitle();
                int type = document.getType();
                // Type 3 maps to HIPAA and also takes the hipaa_auth title; 1 and 2 map to terms
                // of use and privacy notice with the document's own title; any other type, such as
                // 0, falls back to NOVO.
                AgreementType agreementType = type == 3 ? AgreementType.HIPAA
                        : type == 1 ? AgreementType.TERMS_OF_USE
                        : type == 2 ? AgreementType.PRIVACY_NOTICE
                        : AgreementType.NOVO;
                Intent intent = AgreementBottomSheetActivity.Companion.createIntent(activity, agreementType);
                return new HelpItem(title, intent, activity);
            }
        }
    }
}
