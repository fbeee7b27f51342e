/*
 * Shows three title-and-text pages in a ViewPager2, built from the static PAGES table. onCreate
 * also records whether the screen was opened for the ALARMS_UNAVAILABLE notification type. On
 * Android 13 and later without notification permission, it shows a dialog whose OK button runs a
 * permission callback. finishTutorial sets a preference flag that the tutorial was completed once,
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.torvodor.app.ui.help;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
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

    /**
     * Callers that start this screen for a result can match the reply on this code.
     */
    public static final int REQUEST_CODE = 13581;

    /**
     * Each row holds a title resource and a text resource, and the number of rows sets the number
     * of pages.
     */
    private static final int[][] PAGES = {
            {R.string.alarm_tutorial_title_1, R.string.alarm_tutorial_text_1},
            {R.string.alarm_tutorial_title_2, R.string.alarm_tutorial_text_2},
            {R.string.alarm_tutorial_title_3, R.string.alarm_tutorial_text_3},
    };

    public ViewPager2 viewPager;
    public PageAdapter pagerAdapter;
    public boolean checkBatteryAndNearby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_tutorial_activity);
        // The flag is true only when the extra matches ALARMS_UNAVAILABLE's code; an absent extra
        // is read as -1.
        checkBatteryAndNearby = getIntent().getIntExtra("com.freestylelibre.app.cl.extras.NOTIFICATION_TYPE", -1)
                == NotificationType.ALARMS_UNAVAILABLE.code;
        viewPager = findViewById(R.id.alarmTutorialPager);
        pagerAdapter = new PageAdapter();
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.alarmTutorialNextButton).setOnClickListener(new DispatchingClickListener(4, this));
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // prompt; a non-zero result means the permission is not granted.
        if (Build.VERSION.SDK_INT >= 33
                && ContextPermissions.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            MultiActionCallback askPermission = new MultiActionCallback(4, this);
            // The dialog has only a positive button, and it is shown on every create while the
            // permission is missing, including after a rotation.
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

    /**
     * Static, so it reads PAGES without holding a reference to the activity; its view holders are
     * anonymous because the pages cache no views.
     */
    public static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the inflated view itself.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.alarm_tutorial_page, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.alarmTutorialPageTitle)).setText(PAGES[position][0]);
            ((TextView) holder.itemView.findViewById(R.id.alarmTutorialPageText)).setText(PAGES[position][1]);
        }

        @Override
        public int getItemCount() {
            return PAGES.length;
        }
    }
}
