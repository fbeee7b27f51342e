/*
 * Answers, for each agreement type, whether the policy asks for it and whether the user accepted
 * it, keeping acceptance as one boolean per type in the preferences from PrefsProvider.
 * getAgreement builds a model only for required types, accept sets the flags, and clear removes
 * every type's flag plus the extra HIPAA flag.
 */
package com.torvodor.app.agreements;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.app.agreements.models.AgreementModel;

import unnamed.AgreementType;
import unnamed.AppUtils;
import unnamed.PrefsProvider;

/** Keeps the agreements that the policy requires (others: null) and their acceptance in the settings. */
public class AgreementRepository {
    private final SharedPreferences prefs;

    public AgreementRepository(Context context) {
        prefs = PrefsProvider.get(context, false);
    }

    public AgreementModel getAgreement(AgreementType type) {
        if (!AppUtils.current.isAgreementRequired(type)) {
            return null;
        }
        // A type never accepted reads as false, so a fresh install yields accepted=false.
        return new AgreementModel(type, prefs.getBoolean(key(type), false));
    }

    public void accept(AgreementType type) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(key(type), true);
        // HIPAA acceptance is also written under a second key, which clear removes as well, so the
        // two keys stay in step.
        if (type == AgreementType.HIPAA) {
            editor.putBoolean("did_user_accept_hipaa", true);
        }
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit().remove("did_user_accept_hipaa");
        for (AgreementType type : AgreementType.values()) {
            editor.remove(key(type));
        }
        editor.apply();
    }

    /**
     * The key follows the enum constant's name, e.g. HIPAA gives agreement_accepted_HIPAA, so
     * renaming a constant loses its stored acceptance.
     */
    private static String key(AgreementType type) {
        return "agreement_accepted_" + type.name();
    }
}
