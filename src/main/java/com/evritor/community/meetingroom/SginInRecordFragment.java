/*
 * Shows a pull-to-refresh list of meeting answer or sign-in records for one meeting, fetched over
 * Volley and parsed with Gson. Once the view exists, onViewCreated wires the views, reads the
 * meeting id and record type from the arguments, and starts the first load. Later loads come from
 * a pull-down, a tap on the status view, or an AnswerEvnet posted on the default EventBus. Each
 * load shows the loading state, and the response either fills the adapter or switches the status
 * view to an empty or failure state. onDestroyView unbinds the views, leaves the bus and cancels
 * the pending request.
 */
package com.evritor.community.meetingroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.MeetAnswerListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.MeetAnswerStateBean;
import com.evritor.community.download.MeetAnswerListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SginInRecordFragment extends BaseFragment {

    private static final String TAG = "SginInRecordFragment";

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;

    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;

    private Unbinder mUnbinder;
    private RecyclerView mRecyclerView;
    private MeetAnswerListAdapter mAdapter;
    private MeetAnswerListElement mMeetAnswerListElement;

    /**
     * Record type sent with each request when the arguments carry no "key_type_meet_answer"; the
     * value "3" also selects the sign-in empty state in the response handler.
     */
    private String meetAnswerType = "1";
    /**
     * Stays null when the arguments lack "meet_id", and is then passed as null to setParams.
     */
    private String meetId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sgin_in_record, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * EventBus calls this for each AnswerEvnet posted while the fragment is registered, which is
     * between onViewCreated and onDestroyView; it just reloads the list.
     */
    public void onEvent(AnswerEvnet evnet) {
        LogUtils.i(TAG, "收到事件");
        getSubscrileList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView sets mRecyclerView and initData creates
        // mMeetAnswerListElement, and getSubscrileList and its response handler need both.
        initView();
        initData();
        initEvent();
        getSubscrileList();
        // Registered with each view, as onDestroyView unregisters, so a recreated view still
        // reloads on events.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Only pull-down is enabled, so the gesture never reaches the empty onPullUpToRefresh
        // below.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView = pullToRefreshView.getRefreshableView();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_type_meet_answer")) {
            meetAnswerType = bundle.getString("key_type_meet_answer");
        }
        if (bundle != null && bundle.containsKey("meet_id")) {
            meetId = bundle.getString("meet_id");
        }
        mMeetAnswerListElement = new MeetAnswerListElement();
    }

    private void initEvent() {
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getSubscrileList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap while the status view is already loading starts no second request.
        if (!mLoadingStatus.isLoading()) {
            getSubscrileList();
        }
    }

    /**
     * Each call reuses the same element, setting its meeting id and type before queueing a new
     * request; onDestroyView hands this same object to cancelPendingRequests.
     */
    private void getSubscrileList() {
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        mMeetAnswerListElement.setParams(meetId);
        mMeetAnswerListElement.setSubscribeStatus(meetAnswerType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetAnswerListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic List element type, which erasure would otherwise
                // lose; a null or empty response gives a null list, which falls into the empty
                // branch below.
                List<MeetAnswerStateBean> subsCribeList = gson.fromJson(response, new TypeToken<List<MeetAnswerStateBean>>() {
                }.getType());
                LogUtils.i(TAG, subsCribeList + "");
                if (subsCribeList != null && !subsCribeList.isEmpty()) {
                    // The adapter is built once from the first non-empty result; later results
                    // are handed to it.
                    if (mAdapter == null) {
                        mAdapter = new MeetAnswerListAdapter(R.layout.layout_list_item_meet_answer, subsCribeList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter.setMeetAnswerType(meetAnswerType);
                        mRecyclerView.setAdapter(mAdapter);
                        View footView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_recyclerview, null);
                        mAdapter.addFooterView(footView);
                    } else {
                        mAdapter.setNewData(subsCribeList);
                    }
                    ViewUtil.gone(mLoadingStatus);
                } else {
                    // For example, meetAnswerType "3" shows loadEmptySignIn, while "1" or any
                    // other value shows loadEmptyAnswer.
                    if ("3".equals(meetAnswerType)) {
                        mLoadingStatus.loadEmptySignIn();
                    } else {
                        mLoadingStatus.loadEmptyAnswer();
                    }
                }
                // Reached on both the filled and the empty branch, and the error listener does the
                // same, so a pull-down spinner stops however the request ends.
                pullToRefreshView.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The status view is not made visible here; getSubscrileList already showed it
                // when the load began.
                mLoadingStatus.loadDataFail();
                pullToRefreshView.onRefreshComplete();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        //注销事件
        EventBus.getDefault().unregister(this);
        //删除请求
        MyApplication.getInstance().cancelPendingRequests(mMeetAnswerListElement);
    }
}
