/*
 * Shows one fragment, named by class in the intent, and can walk it through numbered steps.
 * intent() stores the class name and an arguments bundle, and onCreate builds the fragment from
 * them. The Next button appears only when the caller has also put a positive EXTRA_STEP_COUNT,
 * which intent() does not set. Each Next press rebuilds the same class from a copy of the current
 * arguments, with "stepNumber" raised by one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.cl.R;

/** Shows the fragment that its intent names, with the arguments the intent gives. */
public class HostActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT = "com.freestylelibre.app.cl.extras.FRAGMENT";
    public static final String EXTRA_ARGUMENTS = "com.freestylelibre.app.cl.extras.ARGUMENTS";
    public static final String EXTRA_STEP_COUNT = "com.freestylelibre.app.cl.extras.STEP_COUNT";

    public static Intent intent(Context context, Class<? extends Fragment> fragment, Bundle arguments) {
        return new Intent(context, HostActivity.class).putExtra(EXTRA_FRAGMENT, fragment.getName()).putExtra(EXTRA_ARGUMENTS, arguments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_activity);
        int steps = getIntent().getIntExtra(EXTRA_STEP_COUNT, 0);
        Button next = findViewById(R.id.host_next);
        next.setVisibility(steps > 0 ? View.VISIBLE : View.GONE);
        next.setOnClickListener(v -> showNextStep(steps));
        // Only on first creation: after recreation the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.host_content, newFragment(getIntent().getBundleExtra(EXTRA_ARGUMENTS)), null).commit();
        }
    }

    /**
     * Built by reflection, so the named class must be a Fragment subclass with a public
     * no-argument constructor.
     */
    private Fragment newFragment(Bundle arguments) {
        return (Fragment) Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), arguments);
    }

    private void showNextStep(int steps) {
        Bundle arguments = new Bundle(getFragmentManager().findFragmentById(R.id.host_content).getArguments());
        // A missing stepNumber counts as 0. With 3 steps, 0 becomes 1 and 1 becomes 2, and each
        // goes on the back stack so Back returns a step. From 2 the next value is 3, which reaches
        // the count and finishes the activity.
        int step = arguments.getInt("stepNumber", 0) + 1;
        if (step >= steps) {
            finish();
            return;
        }
        arguments.putInt("stepNumber", step);
        getFragmentManager().beginTransaction().replace(R.id.host_content, newFragment(arguments)).addToBackStack(null).commit();
    }
}
