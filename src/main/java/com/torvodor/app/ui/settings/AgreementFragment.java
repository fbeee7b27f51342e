/*
 * Shows one agreement's text and wires its Accept and Decline buttons. The privacy notice uses its
 * own layout and loads its text as HTML. The other agreements show plain text in a TextView.
 */
package com.torvodor.app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.freestylelibre.app.cl.R;

import unnamed.AgreementType;
import unnamed.DispatchingClickListener;
import unnamed.PrivacyNoticeBinding;

/** One agreement for the user to accept (argument "agreementType"); Accept is recorded in the log. */
public class AgreementFragment extends Fragment {
    public static final int REQUEST_CODE = 3;

    public ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String name = getArguments() != null ? getArguments().getString("agreementType") : null;
        // Without the argument, the terms of use are shown. A name that is not an AgreementType
        // constant makes valueOf throw.
        AgreementType type = name != null ? AgreementType.valueOf(name) : AgreementType.TERMS_OF_USE;
        boolean privacy = type == AgreementType.PRIVACY_NOTICE;
        binding = DataBindingUtil.inflate(inflater, privacy ? R.layout.privacy_notice : R.layout.agreement, container, false);
        // Ties the binding's observers to the view's lifecycle rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View root = binding.getRoot();
        if (privacy) {
            ((PrivacyNoticeBinding) binding).contentRegular.loadData(getString(type.textRes), "text/html", "utf-8");
        } else {
            ((TextView) root.findViewById(R.id.contentRegular)).setText(getString(type.textRes));
        }
        root.findViewById(R.id.acceptRegular).setOnClickListener(new DispatchingClickListener(14, this));
        // Declining closes the whole host activity, not only this fragment.
        root.findViewById(R.id.declineRegular).setOnClickListener(v -> requireActivity().finish());
        return root;
    }
}
