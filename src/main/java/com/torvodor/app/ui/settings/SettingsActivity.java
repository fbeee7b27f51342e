/*
 * Hosts a settings page named by its class in the intent. newIntent records the fragment class
 * name and its arguments. onCreate creates that class by reflection and puts it in
 * settings_host_fragment.
 */
package com.torvodor.app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.freestylelibre.app.cl.R;

import unnamed.ActivitySettingsBinding;
import unnamed.BaseActivity;
import unnamed.BindingBaseViewModel;

/** A settings page: the toolbar, the screen's banner, and the page's fragment in the host. */
public class SettingsActivity extends BaseActivity {
    public ActivitySettingsBinding binding;
    public final BindingBaseViewModel viewModel = new BindingBaseViewModel();

    public static Intent newIntent(Context context, Class<? extends Fragment> page, Bundle arguments) {
        return new Intent(context, SettingsActivity.class).putExtra("page", page.getName()).putExtra("arguments", arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.setLifecycleOwner(this);
        binding.setBindingBaseVM(viewModel);
        String page = getIntent().getStringExtra("page");
        // After a recreation, the fragment manager restores the page itself, so adding it again
        // would stack a second copy. With no page, the host stays empty.
        if (savedInstanceState == null && page != null) {
            try {
                // The page class needs a public no-argument constructor. A missing class or
                // constructor ends in IllegalArgumentException.
                Fragment fragment = (Fragment) Class.forName(page).getConstructor().newInstance();
                fragment.setArguments(getIntent().getBundleExtra("arguments"));
                // commitNow adds the page before onCreate returns.
                getFragmentManager().beginTransaction().replace(R.id.settings_host_fragment, fragment).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No settings page " + page, e);
            }
        }
    }
}
