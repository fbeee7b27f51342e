/*
 * Base for a one-setting screen: subclasses supply the title, how to load the value, and how to
 * check and show it. onViewCreated feeds loadValue into onValueChanged until onDestroyView
 * disposes the subscription. setValue stores a valid value and shows it at once.
 */
package com.torvodor.app.ui.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.BaseFragment;
import unnamed.PrefsProvider;
import unnamed.SettingsStore;

/** A screen for one setting, stored under the screen's class name. */
public abstract class BaseSettingsFragment extends BaseFragment {

    public Resources appFontManager;
    public SettingsStore settingsStore;
    private Disposable loading;

    public abstract Observable<?> loadValue();

    public abstract boolean isValid(Object value);

    public abstract void onValueChanged(Object value);

    public abstract int getTitleRes();

    public abstract int getDescriptionRes();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(getTitleRes());
        loading = loadValue().subscribe(this::onValueChanged);
    }

    public void setValue(Object value) {
        // An invalid value is neither stored nor shown. A valid one must be a Boolean, since it is
        // cast for putBoolean. A subclass named FooFragment stores it under the key FooFragment.
        if (isValid(value)) {
            PrefsProvider.get(requireContext(), false).edit().putBoolean(getClass().getSimpleName(), (Boolean) value).apply();
            onValueChanged(value);
        }
    }

    @Override
    public void onDestroyView() {
        loading.dispose();
        super.onDestroyView();
    }
}
