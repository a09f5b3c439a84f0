/*
 * Shows a paged list of stations for one date, and the POSITION argument picks which date: today,
 * tomorrow, or a date sent later by a StationEvent. The date string, pageIndex and isRefresh are
 * state shared by every load path. Pull-down, the retry tap, the event and a returned activity
 * result all reset to page 1 and replace the list, while pull-up asks for the next page and
 * appends it. getStationList sends a Volley request, Gson turns the reply into StationBean rows,
 * and loadComplete switches between the list and the status view and sets which pull directions
 * are allowed. Tapping a row opens StationDetailActivity, and a completed payment closes the host
 * activity.
 */
package com.evritor.community.ework2.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.adapter.StationRecyclerAdapter;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.ework2.download.HouseListElement;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StationListFragment extends BaseFragment {

    /**
     * The argument value can be 0 (today), 1 (tomorrow) or 2 (a date set through StationEvent).
     */
    public static final String POSITION = "_position";
    /**
     * The key for the date string, both in the saved instance state and in saveBundle.
     */
    private final String DATE = "_date";
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    private StationRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private int position;
    private HouseListElement stationListElement;
    private List<StationBean> mStationList;
    private DateFormat mDateFormat;
    private String dateString;
    /**
     * Kept in the fragment object after onDestroyView so that a new view for position 2 can get
     * its date back when savedInstanceState is null.
     */
    private Bundle saveBundle;

    /**
     * The page number starts at 1. isRefresh decides whether a reply replaces mStationList or is
     * appended to it.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefresh = true;

    private Unbinder mUnbinder;

    public StationListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only position 2 reacts. It ends any refresh already running, shows the refresh indicator and
     * reloads page 1 for the new date.
     */
    public void onEvent(StationEvent stationEvent) {
        if (position == 2) {
            dateString = mDateFormat.format(stationEvent.getDate());
            if (pullToRefreshRecyclerView.isRefreshing()) {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
            pullToRefreshRecyclerView.setRefreshing(true);
            isRefresh = true;
            pageIndex = 1;
            getStationList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matched by unregister in onDestroyView, so the fragment gets events only while it has a
        // view.
        EventBus.getDefault().register(this);
        // The order matters: iniData creates mStationList and the date string, initView needs the
        // list for the adapter, and initEvent needs that adapter.
        iniData(getArguments(), savedInstanceState);
        initView();
        initEvent();
        getStationList();

    }

    private void iniData(Bundle arguments, Bundle savedInstanceState) {
        // A day-only format, so the time of day in any Date is dropped.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        stationListElement = new HouseListElement();
        stationListElement.setHouseRank("3");
        mStationList = new ArrayList<>();
        // getArguments must not be null here. If POSITION is absent the position is 0, so the list
        // shows today.
        position = arguments.getInt(POSITION, 0);
        Date date = new Date();
        // Any other position leaves dateString null, and getStationList treats that the same as
        // empty.
        switch (position) {
            case 0:
                dateString = mDateFormat.format(date);
                break;
            case 1:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                dateString = mDateFormat.format(calendar.getTime());
                break;
            case 2:
                // The system-saved state comes first, then the bundle kept from onDestroyView.
                // With neither, the empty string shows the empty view until an event supplies a
                // date.
                if (savedInstanceState != null) {
                    dateString = savedInstanceState.getString(DATE);
                } else if (saveBundle != null) {
                    dateString = saveBundle.getString(DATE);
                } else
                    dateString = "";
                break;
        }

    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the same list object that the load callbacks fill.
        mAdapter = new StationRecyclerAdapter(mStationList);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // Skips the retry while a request is running, so repeated taps do not send duplicate
        // requests.
        if (!mLayoutLoadingStatus.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getStationList();
        }
    }


    private void initEvent() {


        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getStationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Pull-up moves to the next page. If that load fails, loadComplete decrements
                // pageIndex again.
                pageIndex++;
                getStationList();
            }
        });
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its StationBean as the view tag. A view without a tag does
                // nothing.
                StationBean stationBean = (StationBean) v.getTag();
                if (stationBean != null) {
                    Intent intent = new Intent(getContext(), StationDetailActivity.class);
                    intent.putExtra("key_station_detail", stationBean);
                    intent.putExtra("key_station_detail_date", dateString);
                    // Request code 0. Its result is handled in onActivityResult.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    private void getStationList() {
        // With no date, no request is sent. The empty state is shown and the pull indicator is
        // stopped.
        if (TextUtils.isEmpty(dateString)) {
            mLayoutLoadingStatus.loadEmptyStation();
            pullToRefreshRecyclerView.onRefreshComplete();
        } else {
            mLayoutLoadingStatus.loading();
            // The same element object is reused for every request and is later passed to
            // cancelPendingRequests in onDestroyView.
            stationListElement.setOrderedTime(dateString);
            stationListElement.setPageIndex(pageIndex);
            stationListElement.setPageSize(pageSize);
            ListStringRequest listStringRequest = new ListStringRequest(stationListElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        // A reply that is no station list fails the load as an error does.
                        List<StationBean> stationBeanList = gson.fromJson(response, new TypeToken<List<StationBean>>() {
                        }.getType());
                        if (isRefresh) {
                            mStationList.clear();
                        }
                        mStationList.addAll(stationBeanList);
                        loadComplete(true, stationBeanList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadComplete(false, 0);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.handleError(error, getActivity());
                    loadComplete(false, 0);
                }
            });
            // The request runs asynchronously, and one of the two listeners above then calls
            // loadComplete.
            MyApplication.getInstance().addToRequestQueue(listStringRequest);
        }
    }

    /**
     * Also applied to failed requests (isSuccess false); listsize is the number of rows in this
     * response only, not the total.
     */
    private void loadComplete(boolean isSuccess, int listsize) {
        // The indicator is stopped on every outcome, whether the load succeeded or failed.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mStationList == null || mStationList.isEmpty()) {
                mLayoutLoadingStatus.loadEmptyStation();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // A page shorter than pageSize is the last one. For example, 4 rows is less than
                // 10, so pull-up is turned off and a StationBean built with 1 is added to the end.
                // A full page of 10 rows allows both pull directions.
                if (listsize < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mStationList.add(new StationBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The adapter is handed the list again after changes, so the new rows are shown.
                mAdapter.setStationList(mStationList);

            }
        } else {
            mLayoutLoadingStatus.loadDataFail();
            // A failed refresh leaves only pull-down. A failed load-more steps pageIndex back, so
            // if page 3 fails the index returns to 2 and the next pull-up asks for page 3 again.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a result_pay_complete extra counts. True closes the host activity,
        // and false reloads page 1 from the top.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("result_pay_complete")) {
                boolean payComplete = data.getBooleanExtra("result_pay_complete", false);
                if (payComplete) {
                    getActivity().finish();
                } else {
                    isRefresh = true;
                    pageIndex = 1;
                    pullToRefreshRecyclerView.setRefreshing(true);
                    getStationList();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the date, which is what position 2 needs to restore its list.
        outState.putString(DATE, dateString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view was never bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Copies the date into a bundle the fragment keeps, for when onViewCreated runs again
        // without saved state.
        saveBundle = new Bundle();
        saveBundle.putString(DATE, dateString);
        // Cancels requests still pending for this element, so their callbacks do not touch views
        // that unbind has just set to null.
        MyApplication.getInstance().cancelPendingRequests(stationListElement);
        EventBus.getDefault().unregister(this);
    }
}
