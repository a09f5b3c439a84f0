/*
 * Lets the user pick a day, a begin and end time, a number of people and a projector choice, and
 * lists matching meeting rooms from the server ten at a time. Pulling down reloads and pulling up
 * fetches more. Nothing is fetched until a search passes its time check; search stores beginTime
 * and endTime, which getRoomList and the booking step both read. Tapping a room remembers it and
 * opens a confirm box. The box's answer arrives as a MeetingRoomEvent through EventBus, and a
 * confirm opens BookMeetingRoomOrderActivity. A completed payment's result is handed back to
 * whoever started this screen.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.adapter.OrderMeetingRoomRecyclerViewAdapter;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.evritor.community.ework.download.OrderMeetingRoomElement;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 会议室预订: the day, begin and end time and the number of people filter the free rooms (10 a
 * page); a room tapped is confirmed in a bottom sheet (a dialog before Lollipop), then booked on
 * BookMeetingRoomOrderActivity, whose result is passed on to the caller.
 */
public class OrderMeetingRoomFilterActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Request code that picks out the booking screen's result in onActivityResult.
     */
    private static final int REQUEST_BOOK = 1;
    /**
     * Rows asked for per page; a page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;

    private EditText mEtDate;
    private EditText mEtBeginTime;
    private EditText mEtEndTime;
    private EditText mEtMaxNum;
    private CheckBox mCbProjector;
    private PullToRefreshRecyclerView mPullToRefreshView;
    private View mLayoutUiContainer;
    private LoadStateView mLoadStateView;

    private OrderMeetingRoomRecyclerViewAdapter mAdapter;
    private OrderMeetingRoomElement mElement;
    /**
     * Rows handed to the adapter after each load, ending in a footer row of data type 1 once the
     * last page has arrived.
     */
    private List<MeetingRoomListModel> mList = new ArrayList<>();
    /**
     * Page last asked for, starting at 1; a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True when the next response replaces the list, false when the response is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Full "yyyy-MM-dd HH:mm" strings written by search, sent both as the filter and to the
     * booking screen.
     */
    private String beginTime;
    private String endTime;
    /**
     * Room whose confirm box is open, read by onEvent when the answer arrives.
     */
    private MeetingRoomListModel mSelectedRoom;
    private MeetingRoomConfirmBottomFragment mBottomFragment;
    private MeetingRoomConfirmLowAPIFragment mLowAPIFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_meeting_room_filter);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_order_meeting_room);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtDate = (EditText) findViewById(R.id.et_date_meeting_room);
        mEtBeginTime = (EditText) findViewById(R.id.et_begin_time_meeting_room);
        mEtEndTime = (EditText) findViewById(R.id.et_end_time_meeting_room);
        mEtMaxNum = (EditText) findViewById(R.id.et_max_num_meeting_room);
        mCbProjector = (CheckBox) findViewById(R.id.cb_projector_meeting_room);
        mPullToRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.listview_pull_to_refresh);
        mLayoutUiContainer = findViewById(R.id.layout_ui_container);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);

        // 默认明天 09:00-11:00
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The date is written as yyyy-MM-dd so that search can join it with a time and parse the
        // result with a matching pattern.
        mEtDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow.getTime()));
        mEtBeginTime.setText("09:00");
        mEtEndTime.setText("11:00");

        mElement = new OrderMeetingRoomElement();
        mAdapter = new OrderMeetingRoomRecyclerViewAdapter(this);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row whose tag is a MeetingRoomListModel opens the confirm box; any other
                // tag is ignored.
                if (v.getTag() instanceof MeetingRoomListModel) {
                    showConfirm((MeetingRoomListModel) v.getTag());
                }
            }
        });
        RecyclerView recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Pulling down reloads from page 1 and replaces the list; pulling up asks for the next
        // page and appends it.
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getRoomList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getRoomList();
            }
        });
        findViewById(R.id.btn_search_meeting_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the state view runs the search again, but not while a request is still
                // loading.
                if (!mLoadStateView.isLoading()) {
                    search();
                }
            }
        });
        // Hidden at first, because nothing is fetched until the user searches.
        ViewUtil.gone(mLoadStateView);
        // Registered so that onEvent receives the confirm box's answer; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Checks the filter: a day and two times with the end after the begin.
     */
    private void search() {
        String date = mEtDate.getText().toString().trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Strict parsing rejects values such as 24:30 or a 13th month instead of rolling them
        // over, so they reach the catch below.
        format.setLenient(false);
        try {
            beginTime = date + " " + mEtBeginTime.getText().toString().trim();
            endTime = date + " " + mEtEndTime.getText().toString().trim();
            // Both times share one date, so an end equal to or before the begin is refused, e.g.
            // 11:00 to 09:00 or 09:00 to 09:00. A range that crosses midnight cannot be entered.
            if (!format.parse(endTime).after(format.parse(beginTime))) {
                ToastUtil.shwoBottomToast(this, R.string.toast_meeting_time_wrong);
                return;
            }
        } catch (ParseException e) {
            ToastUtil.shwoBottomToast(this, R.string.toast_meeting_time_wrong);
            return;
        }
        // A valid search always starts again from page 1 and replaces the list.
        isRefresh = true;
        pageIndex = 1;
        getRoomList();
    }

    private void getRoomList() {
        // Each load, whether from search, pull down or pull up, first shows the state view in its
        // loading state.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        mElement.setBegDate(beginTime);
        mElement.setEndDate(endTime);
        // An empty people field is sent as "0".
        mElement.setMaxNum(TextUtils.isEmpty(mEtMaxNum.getText()) ? "0" : mEtMaxNum.getText().toString().trim());
        // Paging goes as strings, e.g. "2" and "10" for the second page.
        mElement.setPageIndex(String.valueOf(pageIndex));
        mElement.setPageSize(String.valueOf(PAGE_SIZE));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mPullToRefreshView.onRefreshComplete();
                // Gson returns null for an empty body, which is treated here as an empty page.
                List<MeetingRoomListModel> list = new Gson().fromJson(response, new TypeToken<List<MeetingRoomListModel>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (isRefresh) {
                    mList.clear();
                } else if (!mList.isEmpty() && mList.get(mList.size() - 1).getDataType() == 1) {
                    // Drops the footer left by an earlier short page, so new rows follow the last
                    // real room.
                    mList.remove(mList.size() - 1);
                }
                mList.addAll(list);
                // With no rows at all, the empty message replaces the list, and the pull mode and
                // footer are left as they were.
                if (mList.isEmpty()) {
                    mLoadStateView.loadEmptyMeetingRoom();
                    ViewUtil.gone(mLayoutUiContainer);
                    return;
                }
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mLayoutUiContainer);
                // 不满一页即没有更多
                if (list.size() < PAGE_SIZE) {
                    // Worked case: page 1 returns 10 rooms, so the mode stays BOTH. Pulling up
                    // then returns 4 rooms on page 2, so 14 rooms plus a footer are shown and
                    // pulling up is switched off.
                    mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new MeetingRoomListModel(1));
                } else {
                    mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPullToRefreshView.onRefreshComplete();
                VolleyErrorHelper.handleError(error, OrderMeetingRoomFilterActivity.this);
                // A failed load-more puts pageIndex back, so after page 3 fails the next pull asks
                // for page 3 again; a failed reload stays at page 1.
                if (!isRefresh) {
                    pageIndex--;
                }
                // The failure is shown in the state view, and tapping it runs search again.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * The sheet where the platform has it (Lollipop and later), else the dialog.
     */
    private void showConfirm(MeetingRoomListModel room) {
        mSelectedRoom = room;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_meeting_room_detail_info", room);
        // false marks the box as opened from the list, so this screen, not the details screen,
        // acts on its answer.
        bundle.putBoolean("key_show_confirm_fragment_in_detail", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomFragment = new MeetingRoomConfirmBottomFragment();
            mBottomFragment.setArguments(bundle);
            // The sheet is kept in mBottomFragment so that onEvent can remove it when the answer
            // comes.
            mBottomFragment.show(getSupportFragmentManager(), R.id.bottom_sheet_meeting_room);
        } else {
            mLowAPIFragment = new MeetingRoomConfirmLowAPIFragment();
            mLowAPIFragment.setArguments(bundle);
            mLowAPIFragment.show(getSupportFragmentManager(), MeetingRoomConfirmLowAPIFragment.TAG);
        }
    }

    // 确认框的结果, only the one shown on this list
    public void onEvent(MeetingRoomEvent event) {
        // Answers from a box shown on the details screen are left to that screen.
        if (event.isInDetail()) {
            return;
        }
        if (mBottomFragment != null) {
            // commitAllowingStateLoss lets the removal go ahead even after the activity's state
            // has been saved, at the cost of the removal being lost on restore.
            getSupportFragmentManager().beginTransaction().remove(mBottomFragment).commitAllowingStateLoss();
            mBottomFragment = null;
        }
        // A dismiss only closes the box. A confirm books mSelectedRoom for the last searched times
        // and the projector box as it is now.
        if (event.isConfirm() && mSelectedRoom != null) {
            Intent intent = new Intent(this, BookMeetingRoomOrderActivity.class);
            intent.putExtra("key_meeting_room_detail_info", mSelectedRoom);
            intent.putExtra("key_order_meeting_begin_time", beginTime);
            intent.putExtra("key_order_meeting_end_time", endTime);
            intent.putExtra("key_order_meeting_need_projector", mCbProjector.isChecked());
            startActivityForResult(intent, REQUEST_BOOK);
        }
    }

    /**
     * A booking paid (or free) goes back to the caller with its message and order id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed payment from the booking screen closes this screen; any other result
        // leaves the list open.
        if (requestCode == REQUEST_BOOK && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("result_pay_complete", false)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops receiving confirm answers and cancels the room requests still pending for mElement
        // before the activity is torn down.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(mElement);
        super.onDestroy();
    }
}
