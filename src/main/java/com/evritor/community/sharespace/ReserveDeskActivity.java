/*
 * Lists desk cards for the current project. One request returns the project's cards and the user's
 * personal cards; they are shown in that order, followed by a single footer row. onCreate wires
 * back, tap-to-retry on the load-state view and pull-down, then loads once, and every load goes
 * through getDeskList. Success swaps the load-state view for the list container, failure does the
 * reverse and shows the failure state, and onDestroy cancels any pending request through the
 * shared ReserveDeskElement.
 */
package com.evritor.community.sharespace;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.ReserveDeskElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订工位: the project's desk cards and then the user's own, with a foot row; pull down or tap
 * the failed load to reload.
 */
public class ReserveDeskActivity extends BaseSwipBackAppCompatActivity {

    TextView tvTitle;
    TextView tvSub;
    ImageView imgBack;
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    LoadStateView mLoadStateView;
    /**
     * The container around the list; success and failure show and hide it, not the pull-to-refresh
     * view itself.
     */
    LinearLayout mLlContainerListOne;

    /**
     * Passed to every desk request and to cancelPendingRequests in onDestroy.
     */
    private ReserveDeskElement mReserveDeskElement;
    /**
     * One flat list of project cards, personal cards and the footer; the adapter holds this same
     * list, so it is refilled in place and never reassigned.
     */
    private final List<ReserveDeskBean.CardBean> mCards = new ArrayList<>();
    private ReserveDeskAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_desk);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.title_reserve_desk);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a load is running is ignored, so taps cannot stack requests.
                if (!mLoadStateView.isLoading()) {
                    mLoadStateView.loading();
                    getDeskList();
                }
            }
        });
        mAdapter = new ReserveDeskAdapter(mCards);
        RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Pull from the start only; there is no paging, so the pull-up callback is empty.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getDeskList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        mReserveDeskElement = new ReserveDeskElement();
        getDeskList();
    }

    private void getDeskList() {
        // The project id is read from the cache on each load, so a reload uses whatever id is
        // cached at that moment.
        mReserveDeskElement.setParams(CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mReserveDeskElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Ends the pull-down indicator on every response, whether or not the load
                        // began with a pull.
                        pullToRefreshRecyclerView.onRefreshComplete();
                        ReserveDeskBean bean = new Gson().fromJson(response, ReserveDeskBean.class);
                        // Cleared first so a reload replaces the rows instead of adding to them.
                        mCards.clear();
                        // A null body or a missing list is skipped; for example, no personal cards
                        // gives the project cards followed by the footer.
                        if (bean != null && bean.getThebridgeCardList() != null) {
                            mCards.addAll(bean.getThebridgeCardList());
                        }
                        if (bean != null && bean.getPersonalThebridgeCardList() != null) {
                            mCards.addAll(bean.getPersonalThebridgeCardList());
                        }
                        // The footer is added on every success, even with no cards at all, in
                        // which case it is the only row.
                        mCards.add(new ReserveDeskBean.CardBean(ReserveDeskBean.CardBean.ITEM_TYPE_FOOT));
                        mAdapter.notifyDataSetChanged();
                        ViewUtil.gone(mLoadStateView);
                        // On success the load-state view goes and the list container shows.
                        ViewUtil.visiable(mLlContainerListOne);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pullToRefreshRecyclerView.onRefreshComplete();
                // Failure hides the whole container, so rows from an earlier load are not shown
                // beside the failure state.
                ViewUtil.gone(mLlContainerListOne);
                ViewUtil.visiable(mLoadStateView);
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleErrorWithoutToast(error, ReserveDeskActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending desk request before the activity goes, so a late response does not
        // update a destroyed screen.
        MyApplication.getInstance().cancelPendingRequests(mReserveDeskElement);
        super.onDestroy();
    }
}
