/*
 * Shows a fixed trend-arrow explanation inside the settings-fragment frame. inject must run first
 * to fill the analytics, font, settings and visibility fields from the app component. loadValue
 * supplies the value through Observable.create with a MultiFunctionCallbacks(6, this) source.
 * onViewCreated then sets the value to true, hides the base title and shows the explanation text.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import io.reactivex.rxjava3.core.Observable;
import com.torvodor.app.ui.settings.BaseSettingsFragment;

public class TrendArrowTutorialFragment extends BaseSettingsFragment {

  public ObservableValue<Boolean> visibilitySubject;
  public TextView trendArrowText;

  @Override
  public final Observable<Boolean> loadValue() {
    return Observable.create(new MultiFunctionCallbacks(6, this));
  }

  @Override
  public final boolean isValid(Object value) {
    // Any non-null value is valid, so the true set in onViewCreated passes.
    return value != null;
  }

  @Override
  public final void onValueChanged(Object value) {
    // Nothing to apply when the value changes.
  }

  @Override
  public final int getTitleRes() {
    // The title and the description share one string resource.
    return R.string.trendExplanationTopText;
  }

  @Override
  public final int getDescriptionRes() {
    return R.string.trendExplanationTopText;
  }

  @Override
  public final void inject(ComponentHolder holder) {
    AppComponent appComponent = (AppComponent) holder;
    this.analytics = appComponent.analyticsProvider.get();
    this.appFontManager = appComponent.appFontManagerProvider.get();
    this.settingsStore = appComponent.settingsStoreProvider.get();
    this.visibilitySubject = appComponent.trendArrowVisibilityProvider.get();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The base onCreateView runs for its setup, but its view is replaced by this fragment's own
    // layout.
    return inflater.inflate(R.layout.fragment_trend_arrow_tutorial, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setValue(true);
    // The base title is hidden because trendArrowText shows the same string.
    view.findViewById(R.id.title).setVisibility(View.GONE);
    this.trendArrowText = view.findViewById(R.id.trend_arrow_text);
    this.trendArrowText.setText(R.string.trendExplanationTopText);
    this.trendArrowText.setVisibility(View.VISIBLE);
  }
}
