package com.torvodor.app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;

import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.BaseFragment;
import unnamed.SettingsStore;
import unnamed.jq2;

/** A screen for one setting, stored in the app's preferences under the screen's class name. */
public abstract class BaseSettingsFragment extends BaseFragment {

    public Resources appFontManager;
    public SettingsStore settingsStore;
    private Disposable loading;

    public abstract jq2<?> loadValue();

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

    /** Stores a valid value and hands it on; an invalid one is dropped. */
    public void setValue(Object value) {
        if (!isValid(value)) {
            return;
        }
        SharedPreferences.Editor editor = O().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit();
        String key = getClass().getSimpleName();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
        onValueChanged(value);
    }

    @Override
    public void onDestroyView() {
        loading.dispose();
        super.onDestroyView();
    }
}
