/*
 * Drives the agreement screens under Robolectric and reads back the choices they store. sheet
 * opens the bottom sheet for one type and returns its binding, and reject confirms a rejection and
 * returns the screen. idle runs posted main-looper work, so dialogs and bound views catch up
 * before the asserts.
 */
package com.torvodor.app.ui.agreements;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AgreementType.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.help.SendTroubleshootingDataOptInActivity;
import com.torvodor.app.ui.settings.AgreementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TermsBottomSheetBinding sheet(AgreementType type, boolean update) {
        Robolectric.buildActivity(AgreementBottomSheetActivity.class, AgreementBottomSheetActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), type).putExtra("isUpdate", update)).setup();
        // Idling first lets the sheet's dialog appear before it is looked up.
        idle();
        // The binding is found through the R.id.dataBinding tag on topText's parent, which must be
        // the binding's root view.
        return (TermsBottomSheetBinding) ((View) ShadowDialog.getLatestDialog().findViewById(R.id.topText).getParent()).getTag(R.id.dataBinding);
    }

    private static Activity reject(TermsBottomSheetBinding sheet, int statement) {
        sheet.rejectButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog must show this agreement's statement before its positive button
        // is pressed.
        assertEquals(dialog.getContext().getString(statement), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return (Activity) sheet.viewModel.context;
    }

    private static String required() {
        String names = "";
        // Names are joined in enum order, each followed by a space, for example "TERMS_OF_USE
        // PRIVACY_NOTICE ".
        for (var type : AgreementType.values()) names += AppUtils.current.isAgreementRequired(type) ? type + " " : "";
        return names;
    }

    @Test
    public void optInAcceptStoresItAndDeclineDoesNot() {
        // Decline runs first and must leave the preference false; accept then sets it true.
        for (boolean accept : new boolean[] {false, true}) {
            var optIn = Robolectric.buildActivity(SendTroubleshootingDataOptInActivity.class).setup().get();
            (accept ? optIn.acceptButton : optIn.declineButton).performClick();
            assertTrue(optIn.isFinishing());
            assertEquals(accept, PrefsProvider.get(optIn, false).getBoolean("send_troubleshooting_data", false));
        }
    }

    @Test
    public void agreementFragmentShowsTheAgreementsText() {
        var arguments = new Bundle();
        arguments.putString("agreementType", TERMS_OF_USE.name());
        var host = Robolectric.buildActivity(HostActivity.class, HostActivity.intent(RuntimeEnvironment.getApplication(),
                AgreementFragment.class, arguments)).setup().get();
        assertEquals("These are the terms of use of the app.", ((TextView) host.findViewById(R.id.contentRegular)).getText().toString());
    }

    @Test
    public void requiredAgreementsFollowConfigFlagsAndAcceptIsKept() {
        assertEquals("TERMS_OF_USE PRIVACY_NOTICE ", required());
        // Turning on config_59 and config_64 adds HIPAA and NOVO to the required list.
        PrefsProvider.get(RuntimeEnvironment.getApplication(), false).edit().putBoolean("config_59", true).putBoolean("config_64", true).commit();
        assertEquals("TERMS_OF_USE PRIVACY_NOTICE HIPAA NOVO ", required());
        var sheet = sheet(HIPAA, false);
        // Accepting on the sheet is stored both in the agreement repository and where
        // didUserAcceptHipaa reads it.
        sheet.acceptButton.performClick();
        assertTrue(App.agreementRepository.getAgreement(HIPAA).accepted);
        assertTrue(AppUtils.didUserAcceptHipaa(sheet.viewModel.context));
    }

    @Test
    public void termsSheetFollowsViewModelAndRejectsAsWritten() {
        var sheet = sheet(PRIVACY_NOTICE, false);
        sheet.viewModel.title.setValue("New title");
        // An empty subtitle hides its container as INVISIBLE, which keeps its space, rather than
        // GONE.
        sheet.viewModel.setSubtitle("");
        sheet.viewModel.subtext.setValue("New text");
        idle();
        assertEquals("New title", sheet.titleView.getText().toString());
        assertEquals(View.INVISIBLE, sheet.subtitleContainer.getVisibility());
        assertEquals("New text", sheet.subtextView.getText().toString());
        App.userToken = "t";
        // Rejecting the privacy notice on a first showing finishes the screen but keeps the
        // session token.
        assertTrue(reject(sheet, R.string.privacyNoticeTermsOfUseRejectStatement).isFinishing());
        assertEquals("t", App.userToken);
        // Rejecting updated terms of use also finishes the screen, and it ends the session by
        // clearing the token.
        var update = reject(sheet(TERMS_OF_USE, true), R.string.termsOfUseRejectStatement);
        assertTrue(update.isFinishing());
        assertNull(AppUtils.getUserToken(update));
    }

    @Test
    public void linkifierPairsPlaceholdersWithListeners() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setText("See FSLL.placeholder.termsOfUse and FSLL.placeholder.privacyNotice");
        StringBuilder clicked = new StringBuilder();
        // The first listener belongs to the terms placeholder and the second to the privacy
        // placeholder.
        TextLinkifier.setClickableSpans(text, text.getContext(), v -> clicked.append("t"), v -> clicked.append("p"));
        String shown = text.getText().toString();
        assertEquals("See Terms of Use and Privacy Notice", shown);
        for (String link : new String[] {"Privacy", "Terms"}) {
            int at = shown.indexOf(link);
            ((Spanned) text.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        }
        assertEquals("pt", clicked.toString());
    }
}
