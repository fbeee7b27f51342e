/*
 * Shows the new sensor start flow as a ViewFlipper with an apply page and a scan page.
 * onViewCreated binds the views and listeners, reads an optional switchTorvoDorDevice argument to
 * choose the starting page, and then lets a saved page index override it; onSaveInstanceState
 * writes that index. It also logs event 365 when the last stored session state is TERMINATED.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.services.EventLogService;

public class NewSensorStartFragment extends BaseFragment {
  public static final int VIEW_INDEX_DEFAULT;

  public TextView detailText;

  public Button nextButton;

  public TextView howToApplyText;

  public Button backButton;

  public ViewFlipper viewFlipper;

  public TextView scanTitleText;

  public TextView howToScanText;

  public boolean switchDevice = false;

  static {
    VIEW_INDEX_DEFAULT = 0;
  }

  @Override
  public final void inject(ComponentHolder componentHolder) {
    AppComponent component = (AppComponent)componentHolder;
    // Pulls the controller, settings and analytics from the component's providers; the cast
    // assumes the holder is an AppComponent.
    this.appController = component.appControllerProvider.get();
    this.settings = component.settingsProvider.get();
    this.analytics = component.analyticsProvider.get();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    super.onCreateView(inflater, container, savedState);
    // The layout is returned unattached, because attachToRoot is false and the fragment framework
    // adds it to the container.
    return inflater.inflate(R.layout.newsensor_start, container, false);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Saves the flipper page, which onViewCreated restores after choosing the initial page.
    outState.putInt("viewIndex", this.viewFlipper.getDisplayedChild());
  }

  @Override
  public final void onViewCreated(View view, Bundle savedState) {
    this.viewFlipper = (ViewFlipper)view.findViewById(R.id.viewFlipper);
    this.detailText = (TextView)view.findViewById(R.id.text);
    this.scanTitleText = (TextView)view.findViewById(R.id.content_title_scan);
    TextView applyTitleText = (TextView)view.findViewById(R.id.content_title_apply);
    this.howToApplyText = (TextView)view.findViewById(R.id.howToApply);
    this.nextButton = (Button)view.findViewById(R.id.next);
    this.backButton = (Button)view.findViewById(R.id.back);
    this.howToScanText = (TextView)view.findViewById(R.id.howToScan);
    BaseBundle arguments = getArguments();
    // Checking the key first leaves switchDevice false when the arguments are missing or lack the
    // key.
    if(arguments != null && arguments.containsKey("switchTorvoDorDevice")) {
      this.switchDevice = getArguments().getBoolean("switchTorvoDorDevice");
    }

    // The detail text joins the apply instruction and the placement instruction with one space.
    String detail = this.getString(R.string.applyNewSensorDetail) + " " + this.getString(R.string.sensorPlacementInstruction);
    this.detailText.setText(detail);
    // Each listener is a dispatcher holding this fragment with its own distinct id.
    this.howToApplyText.setOnClickListener(new ViewClickDispatcher(6, this));
    this.nextButton.setOnClickListener(new ButtonClickDispatcher(9, this));
    this.howToScanText.setOnClickListener(new ClickDispatcher(8, this));
    // When switching device, the flow opens on the scan page (child 1) and hides back. Only the
    // other path wires a back listener.
    if(this.switchDevice) {
      this.scanTitleText.setText(R.string.scanSensor);
      this.backButton.setVisibility(View.GONE);
      this.viewFlipper.setDisplayedChild(1);
    } else {
      this.backButton.setOnClickListener(new DispatchingClickListener(7, this));
      this.viewFlipper.setDisplayedChild(0);
    }

    // A saved index replaces the page chosen above, so after recreation in switch mode the flow
    // can show page 0 while back stays hidden.
    if(savedState != null && savedState.containsKey("viewIndex")) {
      this.viewFlipper.setDisplayedChild(savedState.getInt("viewIndex"));
    }

    SessionState state = AppUtils.getLastSasException(this.requireContext()).state;
    // The null check covers results from getLastSasException that carry no state.
    if(state != null && state == SessionState.TERMINATED) {
      Context context = this.requireContext();
      EventLogService.logEvent(context, 365);
    }
  }
}
