package com.torvodor.app.ui.help;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.freestylelibre.app.cl.R;

import unnamed.AppLogger;
import unnamed.BaseActivity;
import unnamed.ContextPermissions;
import unnamed.DispatchingClickListener;
import unnamed.MultiActionCallback;
import unnamed.NotificationType;
import unnamed.PrefFlags;

/** Pages through the glucose alarms; Next on the last page finishes it. */
public class AlarmTutorialActivity extends BaseActivity {

    public static final int REQUEST_CODE = 13581;

    /** Title and text of each page. */
    private static final int[][] PAGES = {
            {R.string.alarm_tutorial_title_1, R.string.alarm_tutorial_text_1},
            {R.string.alarm_tutorial_title_2, R.string.alarm_tutorial_text_2},
            {R.string.alarm_tutorial_title_3, R.string.alarm_tutorial_text_3},
    };

    public ViewPager2 viewPager;
    public PageAdapter pagerAdapter;
    /** Opened from the alarms-unavailable notification, the tutorial is there to check these settings. */
    public boolean checkBatteryAndNearby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_tutorial_activity);
        checkBatteryAndNearby = getIntent().getIntExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", -1)
                == NotificationType.ALARMS_UNAVAILABLE.code;
        viewPager = findViewById(R.id.alarmTutorialPager);
        pagerAdapter = new PageAdapter();
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.alarmTutorialNextButton).setOnClickListener(new DispatchingClickListener(4, this));
        if (Build.VERSION.SDK_INT >= 33
                && ContextPermissions.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            MultiActionCallback askPermission = new MultiActionCallback(4, this);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.alarm_tutorial_notification_permission)
                    .setPositiveButton(R.string.ok, (dialog, which) -> askPermission.invoke(dialog, which))
                    .show();
        }
    }

    public void trace(String step) {
        AppLogger.verbose("AlarmTutorialActivity.%s", step);
    }

    public void finishTutorial() {
        PrefFlags.set(this, "alarm_tutorial_completed_once");
        setResult(RESULT_OK);
        finish();
    }

    /** One page per entry of PAGES. */
    public static final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.alarm_tutorial_page, parent, false));
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            holder.title.setText(PAGES[position][0]);
            holder.text.setText(PAGES[position][1]);
        }

        @Override
        public int getItemCount() {
            return PAGES.length;
        }

        public static final class PageHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView text;

            PageHolder(View page) {
                super(page);
                title = page.findViewById(R.id.alarmTutorialPageTitle);
                text = page.findViewById(R.id.alarmTutorialPageText);
            }
        }
    }
}
