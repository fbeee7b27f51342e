package com.torvodor.app.ui.agreements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.help.AboutActivity;
import com.torvodor.app.ui.help.SendTroubleshootingDataOptInActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AgreementType;
import unnamed.AppUtils;
import unnamed.BaseViewModel;
import unnamed.PrefsProvider;
import unnamed.TermsBottomSheetBinding;
import unnamed.TermsViewModel;
import unnamed.TextLinkifier;

@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {

    @Test
    public void optInAcceptStoresItAndDeclineDoesNot() {
        SendTroubleshootingDataOptInActivity declined = Robolectric.buildActivity(SendTroubleshootingDataOptInActivity.class).setup().get();
        declined.declineButton.performClick();
        assertTrue(declined.isFinishing());
        assertFalse(PrefsProvider.get(declined, false).getBoolean("send_troubleshooting_data", false));

        SendTroubleshootingDataOptInActivity accepted = Robolectric.buildActivity(SendTroubleshootingDataOptInActivity.class).setup().get();
        accepted.acceptButton.performClick();
        assertTrue(accepted.isFinishing());
        assertTrue(PrefsProvider.get(accepted, false).getBoolean("send_troubleshooting_data", false));
    }

    @Test
    public void requiredAgreementsFollowTheConfigFlags() {
        AppUtils policy = new AppUtils();
        AboutActivity context = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(policy.isAgreementRequired(AgreementType.TERMS_OF_USE));
        assertTrue(policy.isAgreementRequired(AgreementType.PRIVACY_NOTICE));
        assertFalse(policy.isAgreementRequired(AgreementType.HIPAA));
        assertNull(App.agreementRepository.getAgreement(AgreementType.NOVO));
        PrefsProvider.get(context, false).edit().putBoolean("config_59", true).putBoolean("config_64", true).commit();
        assertTrue(policy.isAgreementRequired(AgreementType.HIPAA));
        assertFalse(policy.isAgreementRequired(AgreementType.RWE));
        assertTrue(policy.isAgreementRequired(AgreementType.NOVO));
        App.agreementRepository.accept(AgreementType.HIPAA);
        assertTrue(App.agreementRepository.getAgreement(AgreementType.HIPAA).accepted);
        assertTrue(AppUtils.didUserAcceptHipaa(context));
    }

    private static TermsBottomSheetBinding bind(AboutActivity owner, TermsViewModel viewModel) {
        TermsBottomSheetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(owner), R.layout.terms_bottom_sheet, null, false);
        binding.setLifecycleOwner(owner);
        binding.setVariable(31, viewModel);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void termsSheetFollowsItsViewModelAndRejectsAsWritten() {
        AboutActivity owner = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TermsViewModel first = new TermsViewModel(owner, AgreementType.PRIVACY_NOTICE, false);
        TermsBottomSheetBinding binding = bind(owner, first);
        assertEquals(owner.getString(R.string.privacyNotice), binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, binding.subtitleContainer.getVisibility());

        first.title.setValue("New title");
        first.setSubtitle("");
        first.subtext.setValue("New text");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New title", binding.titleView.getText().toString());
        assertEquals(View.INVISIBLE, binding.subtitleContainer.getVisibility());
        assertEquals("New text", binding.subtextView.getText().toString());

        binding.rejectButton.performClick();
        assertEquals(R.string.privacyNoticeTermsOfUseRejectStatement, ((BaseViewModel.DialogEvent) first.event.getValue()).messageRes);

        App.userToken = "token";
        TermsViewModel update = new TermsViewModel(owner, AgreementType.TERMS_OF_USE, true);
        bind(owner, update).rejectButton.performClick();
        BaseViewModel.DialogEvent event = (BaseViewModel.DialogEvent) update.event.getValue();
        assertEquals(R.string.termsOfUseRejectStatement, event.messageRes);
        event.onConfirm.run();
        assertNull(AppUtils.getUserToken(owner));
        assertTrue(owner.isFinishing());
    }

    @Test
    public void linkifierPairsPlaceholdersWithListenersInOrder() {
        AboutActivity context = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView text = new TextView(context);
        text.setText("Read the FSLL.placeholder.termsOfUse and the FSLL.placeholder.privacyNotice now");
        List<String> clicked = new ArrayList<>();
        TextLinkifier.setClickableSpans(text, context, v -> clicked.add("terms"), v -> clicked.add("privacy"));
        assertEquals("Read the Terms of Use and the Privacy Notice now", text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        int privacy = spanned.toString().indexOf("Privacy Notice");
        spanned.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(text);
        int terms = spanned.toString().indexOf("Terms of Use");
        spanned.getSpans(terms, terms + 1, ClickableSpan.class)[0].onClick(text);
        assertEquals(List.of("privacy", "terms"), clicked);
    }
}
