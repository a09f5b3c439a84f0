/*
 * Shows two lists for one meeting, answers and sign-ins, each in its own container and switched by
 * two tabs, with only the selected tab's container visible. The meeting id comes from the intent.
 * A successful booking result replaces it, rebuilds both lists for the new meeting and hands the
 * same result on to the caller.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.ework.ordermeeting.OrderMeetingRoomFilterActivity;
import com.evritor.community.utils.ToastUtil;

/**
 * 场次服务: the answers (回执) and sign-ins (签到) of the booked meeting "meet_id", each tab a
 * SginInRecordFragment; 预订 books a room, and the booked one then shows here.
 */
public class MeetingRoomActivity extends BaseSwipBackAppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_BOOK = 1;
    /**
     * TABS, CONTAINERS and TYPES are parallel: index 0 is the answers tab and index 1 the sign-in
     * tab, and selectTab and showMeeting rely on this order.
     */
    private static final int[] TABS = {R.id.tv_meet_answer, R.id.tv_meet_sign_in};
    private static final int[] CONTAINERS = {R.id.layout_meet_answer, R.id.layout_meet_sign_in};
    // 回执 "1", 签到 "3"
    private static final String[] TYPES = {"1", "3"};

    private String meetId;
    /**
     * Selected tab index, 0 at first so answers show first; showMeeting selects it again after
     * each rebuild.
     */
    private int mTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_meeting_room);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(this);
        findViewById(R.id.tv_book_meeting_room).setOnClickListener(this);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // Null when the extra is missing; it is passed to the fragments as it is.
        meetId = getIntent().getStringExtra("meet_id");
        showMeeting();
    }

    // 两个列表换成这场会议的
    private void showMeeting() {
        for (int i = 0; i < TYPES.length; i++) {
            SginInRecordFragment fragment = new SginInRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_type_meet_answer", TYPES[i]);
            bundle.putString("meet_id", meetId);
            fragment.setArguments(bundle);
            // The fragment with tag "meet" plus index is removed before the new one is added, so a
            // rebuild, including one after the activity is recreated, leaves one list per
            // container.
            android.support.v4.app.Fragment old = getSupportFragmentManager().findFragmentByTag("meet" + i);
            if (old != null) {
                getSupportFragmentManager().beginTransaction().remove(old).commitAllowingStateLoss();
            }
            // commitAllowingStateLoss lets this run from onActivityResult even after the state was
            // saved, though such a change may then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(CONTAINERS[i], fragment, "meet" + i)
                    .commitAllowingStateLoss();
        }
        selectTab(mTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.tv_book_meeting_room:
                startActivityForResult(new Intent(this, OrderMeetingRoomFilterActivity.class), REQUEST_BOOK);
                break;
            case R.id.tv_meet_answer:
                selectTab(0);
                break;
            case R.id.tv_meet_sign_in:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int position) {
        mTab = position;
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == position);
            findViewById(CONTAINERS[i]).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful booking carrying the new meeting id changes the screen; a cancel or a
        // result without the id keeps the current meeting.
        if (requestCode == REQUEST_BOOK && resultCode == RESULT_OK && data != null
                && data.hasExtra("key_id_subscribe_detail")) {
            String message = data.getStringExtra("result_book_success_message");
            if (message != null) {
                ToastUtil.shwoBottomToast(this, message);
            }
            meetId = data.getStringExtra("key_id_subscribe_detail");
            showMeeting();
            // 预约成功也交给打开本页的工作台
            setResult(RESULT_OK, data);
        }
    }
}
