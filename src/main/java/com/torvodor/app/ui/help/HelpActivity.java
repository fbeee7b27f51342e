/*
 * Builds the help screen's rows from four legal documents and keeps only those for which the
 * agreement repository returns an agreement. It then inflates one tappable row per kept document
 * into helpItems. Each document's numeric type indexes the types array to find its AgreementType.
 * MappingFunction turns each kept document into a HelpItem, and that HelpItem also serves as the
 * row's click listener.
 */
package com.torvodor.app.ui.help;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.AgreementType;
import unnamed.BaseActivity;
import unnamed.HelpItem;
import unnamed.LegalDocument;
import unnamed.MappingFunction;

/** Lists the legal documents that apply to the user; each one opens its agreement. */
public class HelpActivity extends BaseActivity {
    /**
     * Filled in onCreate with the documents that passed the agreement filter, in their declared
     * order.
     */
    public List<HelpItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Stream<LegalDocument> documents = Stream.of(
                new LegalDocument(1, AgreementType.TERMS_OF_USE.titleRes),
                new LegalDocument(2, AgreementType.PRIVACY_NOTICE.titleRes),
                new LegalDocument(3, AgreementType.HIPAA.titleRes),
                new LegalDocument(4, AgreementType.NOVO.titleRes));
        // Indexed by document type, so slot 0 is null and unused. For example, the document with
        // type 3 looks up types[3], which is HIPAA.
        AgreementType[] types = {null, AgreementType.TERMS_OF_USE, AgreementType.PRIVACY_NOTICE, AgreementType.HIPAA, AgreementType.NOVO};
        Function<LegalDocument, Object> toItem = new MappingFunction(1, this);
        // A document is dropped when getAgreement returns null for its type. The cast after the
        // mapping throws ClassCastException if toItem yields anything but a HelpItem.
        items = documents.filter(document -> App.agreementRepository.getAgreement(types[document.getType()]) != null)
                .map(toItem).map(HelpItem.class::cast).collect(Collectors.toList());
        LinearLayout list = findViewById(R.id.helpItems);
        for (HelpItem item : items) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_help, list, false);
            row.setText(item.title);
            row.setOnClickListener(item);
            list.addView(row);
        }
    }
}
