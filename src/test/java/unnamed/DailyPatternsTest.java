/*
 * Checks the daily patterns chart end to end. Synthetic readings are written through DataManager,
 * the fragment is hosted in HostActivity, and load() runs the fragment's request and chart-loading
 * singles to completion. The assertions then read the median series, the insufficient-data error
 * and the y-axis top from the result. Glucose unit and target range preferences are changed
 * through PrefsProvider before loading, so the same stored data is checked under different
 * settings.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.freestylelibre.app.cl.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyPatternsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Readings every 15 minutes: 100 mg/dL, the morning value from 6 to 10 o'clock. */
  private void store(int days, int morning) {
    DataManager store = new DataManager(context);
    // Rounds the current time down to a quarter hour, so every reading falls on a 15-minute
    // boundary and lines up across days.
    DateTime time = new DateTime().withMillisOfSecond(0).withSecondOfMinute(0);
    time = time.minusMinutes(time.getMinuteOfHour() % 15);
    // A day has 96 quarter hours, so 14 days writes 1344 readings going back from now. Readings
    // between 6:00 and 9:45 get the morning value.
    for (int i = 0; i < days * 96; i++, time = time.minusMinutes(15)) {
      int hour = time.getHourOfDay();
      store.addReading(new HistoricGlucose<>(i, time, time, hour >= 6 && hour < 10 ? morning : 100, true, true));
    }
  }

  private Activity open() {
    return Robolectric.buildActivity(HostActivity.class, HostActivity.intent(context, DailyPatternsFragment.class, null)).setup().get();
  }

  private static DailyPatternsResult load(Activity activity) {
    DailyPatternsFragment fragment = (DailyPatternsFragment) activity.getFragmentManager().findFragmentById(R.id.host_content);
    // Runs the fragment's requests and then its chart load, blocking on each single. This gives
    // the result without waiting on the UI.
    return (DailyPatternsResult) fragment.loadChartData(fragment.createRequests().single.blockingGet()).single.blockingGet();
  }

  @Test
  public void storedReadingsGiveTheHourlyMedians() {
    store(14, 200);
    List<List<ChartPoint>> median = load(open()).chart.data.median;
    // Fourteen days of data give one median series of 25 hourly points. Point 3 falls outside the
    // morning window and is 100, while point 8 falls inside it and is 200.
    assertEquals(1, median.size());
    assertEquals(25, median.get(0).size());
    assertEquals(100, median.get(0).get(3).y);
    assertEquals(200, median.get(0).get(8).y);
  }

  @Test
  public void binsWithoutEnoughDaysShowTheCoverageError() {
    // Three days are too few for the bins, so the result carries no chart, only the
    // insufficient-data error, and the chart view is hidden.
    store(3, 200);
    Activity activity = open();
    DailyPatternsResult result = load(activity);
    assertNull(result.chart);
    assertEquals(activity.getString(R.string.insufficient_data_title), result.error.title);
    assertEquals(View.GONE, activity.findViewById(R.id.glucose_line_chart).getVisibility());
  }

  @Test
  public void axisTopIsFixedPerUnitUntilTheDataRisesAbove350() {
    store(14, 200);
    Activity activity = open();
    // With this data the axis top is fixed per unit: 361 in the default unit and 388 after
    // switching to mmol/L. Adding readings of 400 raises the top to 510.
    assertEquals(361, load(activity).chart.data.yAxis.max);
    PrefsProvider.get(context, false).edit().putString("glucose_unit", GlucoseUnit.MMOL_PER_LITER.name()).commit();
    assertEquals(388, load(activity).chart.data.yAxis.max);
    store(14, 400);
    assertEquals(510, load(activity).chart.data.yAxis.max);
  }

  @Test
  public void rangePercentagesSumTo100() {
    // Six readings each count for 1/6, about 16.7%, which rounds to 17. The last bin holds two of
    // them and is given 32, so the five bins add up to 17 * 4 + 32 = 100.
    PrefsProvider.get(context, false).edit().putFloat("target_low", 80f).commit();
    ArrayList<SensorGlucose<?>> readings = new ArrayList<>();
    for (double value : new double[] {50, 75, 100, 200, 300, 400}) {
      readings.add(new HistoricGlucose<>(0, new DateTime(), new DateTime(), value, true, true));
    }
    assertArrayEquals(new int[] {17, 17, 17, 17, 32}, AppUtils.computeGlucoseRangePercentages(new GlucoseRangeSettings(context), readings));
  }
}
