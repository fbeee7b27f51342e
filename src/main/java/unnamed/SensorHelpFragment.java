/*
 * Shows one page of a sensor help walkthrough. The fragment's arguments name an action and a step
 * number. stepsForAction picks the step list for that action, and onViewCreated reads the StepInfo
 * at that index and fills the image, title, HTML text and optional subtext views. StepLists holds
 * the fixed, ordered pages for each flow.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;

import java.util.ArrayList;

public class SensorHelpFragment extends BaseFragment
{
    public ImageView imageView;
    public TextView titleView;
    public TextView textView;
    public TextView subtextView;

    /**
     * Only the exact string "scanSensor" selects SCAN_STEPS; "applySensor" and any unmatched
     * string select APPLY_STEPS. A null event throws NullPointerException at hashCode(), so
     * callers must pass an action.
     */
    public static ArrayList stepsForAction(String event)
    {
        int parentObject = -1;
        // The hash switch narrows the candidates and equals() confirms the match, so a string that
        // only shares a hash code falls back to -1.
        switch (event.hashCode())
        {
            case -1105628009:
                if ("scanSensor".equals(event))
                    parentObject = 0;
                break;
            case -1880098616:
                if ("applySensor".equals(event))
                    parentObject = 2;
                break;
        }

        if (parentObject != 0) {
            return StepLists.APPLY_STEPS;
        }
        return StepLists.SCAN_STEPS;
    }

    @Override
    public final void inject(ComponentHolder holder)
    {
        // The holder must be an AppComponent, or the cast throws; each provider supplies one field
        // here.
        AppComponent component = (AppComponent)holder;
        resourceLoader = component.resourceLoaderProvider.get();
        preferencesManager = component.preferencesManagerProvider.get();
        sessionManager = component.sessionManagerProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        super.onCreateView(paramLayoutInflater,paramViewGroup,paramBundle);
        // attachToRoot is false, so the container is only used for layout parameters; the super
        // result is discarded in favour of this layout.
        return paramLayoutInflater.inflate(R.layout.sensorhelp_fragment,paramViewGroup,false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState)
    {
        // This is an index into the chosen list: 0 to 9 for the apply steps and 0 to 2 for the
        // scan steps. Anything outside those ranges throws IndexOutOfBoundsException.
        int stepNumber = getArguments().getInt("stepNumber", 0);

        StepInfo step = (StepInfo)stepsForAction(getArguments().getString("action", null)).get(stepNumber);
        // Views are looked up only for a non-null view; otherwise the fields keep whatever
        // references they already hold.
        if (view != null)
        {
            imageView = (ImageView)view.findViewById(R.id.image);
            titleView = (TextView)view.findViewById(R.id.title);
            textView = (TextView)view.findViewById(R.id.text);
            subtextView = (TextView)view.findViewById(R.id.subtext);
        }
        this.imageView.setImageResource(step.imageRes);

        TextView titleView = this.titleView;
        int titleRes = step.titleRes;
        titleView.setText(titleRes);

        TextView textView = this.textView;
        String text = getString(step.textRes);
        // The text resource is parsed as HTML, so markup in the string is rendered as styling.
        textView.setText(Html.fromHtml(text));

        // Show sub-text
        boolean hasSubtext = step.subtextRes > 0;
        // A subtextRes of 0 means there is no subtext, and the view is left as the layout defines
        // it; only the first apply step has a subtext.
        if (hasSubtext) {
            subtextView.setText(step.subtextRes);
        }
    }

    /**
     * Holds the resource ids for one page: a drawable, a title string, an HTML body string and an
     * optional subtext string (0 for none).
     */
    public static final class StepInfo
    {
        public final int imageRes;
        public final int titleRes;
        public final int textRes;
        public final int subtextRes;


        public StepInfo(int imageResource, int titleResource, int textResource, int subtextResource)
        {
            imageRes = imageResource;
            titleRes = titleResource;
            this.textRes = textResource;
            this.subtextRes = subtextResource;
        }
    }

    public static final class StepLists
    {
        public static final ArrayList APPLY_STEPS;
        public static final ArrayList SCAN_STEPS;

        static {
            // Position in a list is the step number, so the order of the add calls is the order
            // the user sees.
            APPLY_STEPS = new ArrayList();
            SCAN_STEPS = new ArrayList();

            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step1, R.string.applySensorTitleStep1, R.string.applySensorTextStep1, R.string.applySensorSubTextStep1));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step2, R.string.applySensorTitleStep2, R.string.applySensorTextStep2, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step3, R.string.applySensorTitleStep3, R.string.applySensorTextStep3, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step4, R.string.applySensorTitleStep4, R.string.applySensorTextStep4, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step5, R.string.applySensorTitleStep5, R.string.applySensorTextStep5, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step6, R.string.applySensorTitleStep6, R.string.applySensorTextStep6, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step7, R.string.applySensorTitleStep7, R.string.applySensorTextStep7, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step8, R.string.applySensorTitleStep8, R.string.applySensorTextStep8, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step9, R.string.applySensorTitleStep9, R.string.applySensorTextStep9, 0));
            APPLY_STEPS.add(new StepInfo(R.drawable.applysensor_step10, R.string.applySensorTitleStep10, R.string.applySensorTextStep10, 0));

            SCAN_STEPS.add(new StepInfo(R.drawable.scanning_step1, R.string.scanSensorTitleStep1, R.string.androidScanInstruction1, 0));
            SCAN_STEPS.add(new StepInfo(R.drawable.scanning_step2, R.string.scanSensorTitleStep2, R.string.androidScanInstruction2, 0));
            SCAN_STEPS.add(new StepInfo(R.drawable.scanning_step3, R.string.scanSensorTitleStep3, R.string.scanSensorTextStep3, 0));
        }
    }
}
