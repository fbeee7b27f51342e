/*
 * Base screen for one glucose chart. Subclasses give its icon, title and layout, and say how to
 * load, show and clear the data. Once the view exists, it fills the header and target range, posts
 * the period, then subscribes to refresh requests and posts one so the first load starts. Each
 * load cancels any earlier one, clears the chart and hands loadChartData's result to show. show
 * either draws the chart or shows its error.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.widget.LoadingLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import org.joda.time.Period;

/** The base of the glucose charts. */
public abstract class ChartFragment extends ReportDetailFragment {

    public SharedPreferences userPreferences;
    public SensorDataManager sensorRepository;
    public SensorDataManager glucoseRepository;
    public TimeOsFunctions clock;
    public GlucoseSettings targetRange;
    public DataManager dataManager;
    public NotesDao noteRepository;
    private Disposable loading;
    private Disposable refreshing;

    public abstract void inject(AppComponent component);

    /**
     * Base injection runs first, then the subclass's. The holder must also be an AppComponent, or
     * the cast fails.
     */
    @Override
    public void inject(ComponentHolder holder) {
        super.inject(holder);
        inject((AppComponent) holder);
    }

    public abstract int getIconResId();

    public abstract int getTitleResId();

    public abstract int getLayoutResId();

    public abstract AsyncValue<ChartResult> loadChartData(ChartRequest request);

    public abstract void showChartData(ChartResult result);

    public abstract void clearChart();

    @Override
    public int getShareTitleResId() {
        return getTitleResId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.chart_title);
        title.setText(getTitleResId());
        title.setCompoundDrawablesWithIntrinsicBounds(getIconResId(), 0, 0, 0);
        view.findViewById(R.id.chart_info).setOnClickListener(new ClickDispatcher(16, this));
        view.findViewById(R.id.chart_share).setOnClickListener(v -> share());
        GlucoseUnit unit = targetRange.getUnit();
        ((TextView) view.findViewById(R.id.chart_target_range)).setText((String) new MultiFunctionCallbacks(9, requireContext()).formatRange(
                unit.format(targetRange.lowerLimit.get()), unit.format(targetRange.upperLimit.get()), unit.getUnitLabel(requireContext())));
        loadingLayout = view.findViewById(R.id.chart_loading);
        loadingLayout.retryAction = new EventDispatcher(9, this)::run;
        // Falls back to 14 days when there are no arguments or no days key.
        periodStream.post(Period.days(getArguments() != null ? getArguments().getInt("days", 14) : 14));
        // Subscribing before posting lets the posted request reach load.
        refreshing = refreshRequests.subject.subscribe(refresh -> load());
        refreshRequests.post(Boolean.TRUE);
    }

    /**
     * Disposing the earlier load first stops a slow, older result from replacing the newer chart.
     */
    private void load() {
        if (loading != null) {
            loading.dispose();
        }
        new UiResultConsumer(4, this).accept(null);
        clearChart();
        EventDispatcher onError = new EventDispatcher(9, this);
        // flatMap chains the built request into loadChartData, so one subscription covers both
        // steps and disposing it cancels both. Failures go to the dispatcher.
        loading = createRequests().single.flatMap(request -> loadChartData(request).single).subscribe(this::show, onError::accept);
    }

    /**
     * A missing chart counts as a failure, and only its error is shown. Otherwise the content
     * state is set after the data is drawn.
     */
    private void show(ChartResult result) {
        if (result.getChart() == null) {
            loadingLayout.showError(result.getError());
            return;
        }
        showChartData(result);
        setLoadingState(LoadingLayout.State.CONTENT);
    }

    @Override
    public void onDestroyView() {
        refreshing.dispose();
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }
}
