/*
 * Collects the first name, last name and birth date. On next, it parses the date and starts
 * RegistrationActivity with all three plus the country code it was given.
 */
package com.torvodor.app.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.account.RegistrationActivity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import org.joda.time.LocalDate;

import unnamed.BaseActivity;
import unnamed.DispatchingCallback;

/** Takes the user's name and birth date (yyyy-MM-dd), then goes on to registration. */
public class NameAndBirthDateActivity extends BaseActivity {
    public Disposable pendingSubscription;
    public EditText firstName;
    public EditText lastName;
    public EditText birthDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_and_birth_date);
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        birthDate = findViewById(R.id.birthDate);
        findViewById(R.id.next).setOnClickListener(v -> next());
    }

    private void next() {
        // release runs when the Single ends, whether it succeeds or fails.
        DispatchingCallback release = new DispatchingCallback(6, this);
        // Parsing happens inside the Single, so a malformed date reaches the error handler instead
        // of throwing. With no scheduler, it runs on the click's thread. dateOfBirth is sent as
        // the parsed date's ISO yyyy-MM-dd text.
        pendingSubscription = Single.fromCallable(() -> LocalDate.parse(birthDate.getText().toString().trim()))
                .doOnTerminate(release::run)
                .subscribe(date -> startActivity(new Intent(this, RegistrationActivity.class)
                                .putExtra("firstName", firstName.getText().toString().trim())
                                .putExtra("lastName", lastName.getText().toString().trim())
                                .putExtra("dateOfBirth", date.toString())
                                .putExtra("countryCode", getIntent().getStringExtra("countryCode"))),
                        error -> birthDate.setError(getString(R.string.invalidBirthDate)));
    }
}
