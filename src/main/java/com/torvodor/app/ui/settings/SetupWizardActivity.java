/*
 * Shows the setup steps as the children of a ViewFlipper, starting at step 0 on every creation.
 * The next button hands off to UiResultConsumer.
 */
package com.torvodor.app.ui.settings;

import android.os.Bundle;
import android.widget.ViewFlipper;

import com.freestylelibre.app.cl.R;

import unnamed.BaseActivity;
import unnamed.UiResultConsumer;

/** Walks through the setup steps one by one; past the last step the wizard is done. */
public class SetupWizardActivity extends BaseActivity {
    public int currentStep;
    public ViewFlipper steps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_wizard);
        steps = findViewById(R.id.steps);
        findViewById(R.id.next).setOnClickListener(v -> new UiResultConsumer(3, this).accept(null));
        showStep(0);
    }

    public void showStep(int step) {
        // With three children, steps 0 to 2 are shown, and showStep(3) ends the wizard with
        // RESULT_OK and leaves currentStep unchanged.
        if (step >= steps.getChildCount()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        currentStep = step;
        steps.setDisplayedChild(step);
    }
}
