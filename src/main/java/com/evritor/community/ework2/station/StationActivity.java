/*
 * Shows three tabs (today, tomorrow and a chosen day), each backed by its own StationListFragment
 * that gets its tab index as an argument. Tapping a tab shows its container and hides the other
 * two. The third tab also opens a date picker; the picked day is written on that tab and posted on
 * the EventBus as a StationEvent for the lists to react to.
 */
package com.evritor.community.ework2.station;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 预定工位: the stations of today, tomorrow and a chosen day, each tab a StationListFragment; the
 * chosen day goes to its list in a StationEvent.
 */
public class StationActivity extends BaseSwipBackAppCompatActivity implements View.OnClickListener {

    /**
     * TABS and CONTAINERS are parallel arrays: index i pairs a tab with its container and with
     * fragment position i, so both must keep the same order and length.
     */
    private static final int[] TABS = {R.id.tv_station_today, R.id.tv_station_tomorrow, R.id.tv_station_choose_date};
    private static final int[] CONTAINERS = {R.id.layout_station_today, R.id.layout_station_tomorrow, R.id.layout_station_choose_date};

    private TextView mTvChooseDate;
    private Calendar mChosenDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_station);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvChooseDate = (TextView) findViewById(R.id.tv_station_choose_date);
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setOnClickListener(this);
            // After a recreation the fragment manager restores the fragments itself, so they are
            // added only on a fresh start; adding them again would stack duplicates in each
            // container.
            if (savedInstanceState == null) {
                StationListFragment fragment = new StationListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(StationListFragment.POSITION, i);
                fragment.setArguments(bundle);
                // The tag "station" plus the index (for example "station2" for the chosen-day
                // list) lets the restored fragment be found again.
                getSupportFragmentManager().beginTransaction().add(CONTAINERS[i], fragment, "station" + i)
                        .commitAllowingStateLoss();
            }
        }
        // This runs on every creation, so after a rotation the today tab is shown again even if
        // another tab was open.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (v.getId() == TABS[i]) {
                selectTab(i);
            }
        }
        // The choose-date tab first becomes the selected tab in the loop above and then also opens
        // the picker.
        if (v.getId() == R.id.tv_station_choose_date) {
            chooseDate();
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == position);
            findViewById(CONTAINERS[i]).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    // 选择日期, from today on
    private void chooseDate() {
        // The picker opens on the last chosen day if there is one, otherwise on today.
        final Calendar calendar = mChosenDate != null ? mChosenDate : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day and only the date is replaced, so
                // the posted Date carries today's clock time.
                mChosenDate = Calendar.getInstance();
                mChosenDate.set(year, month, dayOfMonth);
                mTvChooseDate.setText(new SimpleDateFormat("MM-dd", Locale.getDefault()).format(mChosenDate.getTime()));
                EventBus.getDefault().post(new StationEvent(mChosenDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The lower bound is one second before now, which keeps today the earliest day that can be
        // picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
