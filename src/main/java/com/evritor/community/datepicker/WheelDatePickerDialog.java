/*
 * Shows a bottom dialog with day, hour and minute wheels and reports the picked time to a listener
 * as text. show refills the wheels on every call and moves them to the earliest allowed time.
 * Confirm closes the dialog, then pick turns the wheel indexes into a "yyyy-MM-dd HH:mm" string
 * and parses it. The earliest time is recomputed from the clock on every call, so checkDate can
 * return false later for a time that was valid when picked. setMinuteIncrease belongs before show,
 * because both the minute values and pick's index-to-minute step use it.
 */
package com.evritor.community.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ascendas.asb.R;
import com.evritor.community.views.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择：日期、小时、分钟三个滚轮，分钟按 setMinuteIncrease 的步长。最早可选的时间是现在之后
 * 的第一个整步长分钟；确定时选的时间早于它，监听者收到 false 和最早时间。
 */
public class WheelDatePickerDialog extends Dialog {

    // 可选的天数，从今天起
    private static final int DAY_COUNT = 30;
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private WheelView mWvDay;
    private WheelView mWvHour;
    private WheelView mWvMinute;

    private int mMinuteIncrease = 1;
    private final List<String> mDays = new ArrayList<>();
    // 上次确定时选中的时间
    private Date mPickedTime;
    private OnDateTimePickListener mListener;

    public WheelDatePickerDialog(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_wheel_date_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        mWvDay = (WheelView) findViewById(R.id.wv_day_date_picker);
        mWvHour = (WheelView) findViewById(R.id.wv_hour_date_picker);
        mWvMinute = (WheelView) findViewById(R.id.wv_minute_date_picker);
        findViewById(R.id.btn_cancel_date_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm_date_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                pick();
            }
        });
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mListener = listener;
    }

    public void setMinuteIncrease(int increase) {
        // A step of 0 or less becomes 1, so the minute loop in show always advances and the % and
        // / by the step never divide by zero.
        mMinuteIncrease = increase > 0 ? increase : 1;
    }

    /**
     * The wheels start at the earliest time that can be picked now.
     */
    @Override
    public void show() {
        Calendar least = getLeastCalendar();
        mDays.clear();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        for (int i = 0; i < DAY_COUNT; i++) {
            mDays.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.CHINA, "%02d", i));
        }
        List<String> minutes = new ArrayList<>();
        // A step of 15 gives 00, 15, 30 and 45; pick multiplies the wheel index back by the step.
        for (int i = 0; i < 60; i += mMinuteIncrease) {
            minutes.add(String.format(Locale.CHINA, "%02d", i));
        }
        mWvDay.setItems(mDays);
        mWvHour.setItems(hours);
        mWvMinute.setItems(minutes);
        // From 23:50 with step 15 the earliest time is 00:00 tomorrow, so the index is 1; indexOf
        // gives -1 for a day outside the list, and Math.max then picks today.
        mWvDay.setSeletion(Math.max(0, mDays.indexOf(dayFormat.format(least.getTime()))));
        mWvHour.setSeletion(least.get(Calendar.HOUR_OF_DAY));
        // With step 15 and an earliest time of 10:45, the minute index is 45 / 15 = 3.
        mWvMinute.setSeletion(least.get(Calendar.MINUTE) / mMinuteIncrease);
        super.show();
    }

    private void pick() {
        // An hour index of 9 and a minute index of 2 at step 15 give "09:30" after the chosen
        // day's string.
        String time = mDays.get(mWvDay.getSeletedIndex()) + " "
                + String.format(Locale.CHINA, "%02d:%02d", mWvHour.getSeletedIndex(),
                mWvMinute.getSeletedIndex() * mMinuteIncrease);
        try {
            mPickedTime = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (Exception e) {
            // A null time makes checkDate false, so the listener then gets false and the earliest
            // time.
            mPickedTime = null;
        }
        // mPickedTime is stored even without a listener, so later checkDate calls can read it.
        if (mListener == null) {
            return;
        }
        if (checkDate()) {
            mListener.onDateTimePick(true, time);
        } else {
            mListener.onDateTimePick(false, getLeastTime());
        }
    }

    /**
     * Whether the time picked last is still not earlier than the earliest time allowed now.
     */
    public boolean checkDate() {
        // A time of 10:15 picked with step 15 passes at 10:00, but from 10:15 on the earliest time
        // is 10:30, so it fails.
        return mPickedTime != null && !mPickedTime.before(getLeastCalendar().getTime());
    }

    /**
     * 最早可选的到访时间, "yyyy-MM-dd HH:mm".
     */
    public String getLeastTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(getLeastCalendar().getTime());
    }

    // 现在之后第一个整步长的分钟
    private Calendar getLeastCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        // Adds the step minus the remainder. Step 15 at 10:07 adds 8 for 10:15, and at 10:15 it
        // adds 15 for 10:30, so the current minute is never allowed. Calendar.add carries over, so
        // step 10 at 23:55 gives 00:00 of the next day.
        calendar.add(Calendar.MINUTE, mMinuteIncrease - minute % mMinuteIncrease);
        return calendar;
    }

    public interface OnDateTimePickListener {
        /**
         * @param success false when the time picked is too early
         * @param days    the time picked, or the earliest time allowed when it is too early
         */
        void onDateTimePick(boolean success, String days);
    }
}
