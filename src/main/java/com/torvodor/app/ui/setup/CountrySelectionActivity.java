/*
 * Lets the user pick a country from every ISO country code and returns that code to the caller.
 * Companion.newIntent records the launch source by its enum name.
 */
package com.torvodor.app.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.freestylelibre.app.cl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.LaunchSource;

/** Lists the countries; the one picked is returned as its code (countryCode). */
public class CountrySelectionActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Intent newIntent(Context context, LaunchSource source) {
            return new Intent(context, CountrySelectionActivity.class).putExtra("launchSource", source.name());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        String[] codes = Locale.getISOCountries();
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            // A locale with an empty language and this country code gives the country's name in
            // the device's default language.
            names.add(new Locale("", code).getDisplayCountry());
        }
        ListView list = findViewById(R.id.countries);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // names and codes are built in the same order, so the tapped position indexes straight
            // into codes. Sorting names alone would return the wrong code.
            setResult(RESULT_OK, new Intent().putExtra("countryCode", codes[position]));
            finish();
        });
    }
}
