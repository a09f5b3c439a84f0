/*
 * Lists car-rental stores for one city and lets the user switch city. onCreate builds the adapter
 * over mStores, starts with the cached location city and calls getStores. Each response replaces
 * the city, the city list and the stores, then swaps the load-state view for the list; a failure
 * hides the list and shows the failure state instead. Pull-down, the city dialog and reload all go
 * through getStores, which queries whatever mCity holds at that moment through the one
 * RentStoreElement that onDestroy also cancels with.
 */
package com.evritor.community.rentcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RentStoreBean;
import com.evritor.community.download.RentStoreElement;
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
 * 租车门店: the stores of a city, the located one at first; the title bar's button shows the city
 * and switches it. Pull down or tap the failed load to reload.
 */
public class RentStoreActivity extends BaseSwipBackAppCompatActivity {

    LoadStateView mLoadStateView;
    PullToRefreshRecyclerView mPullToRefresh;
    Button btn_change_city;

    /**
     * City the next request asks for; a response can replace it with the city it names.
     */
    private String mCity;
    /**
     * Cities offered by the city dialog; empty until a response supplies them, and replaced, not
     * merged, by each later response.
     */
    private List<String> mCities = new ArrayList<>();
    /**
     * The adapter reads this very list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final List<RentStoreBean.Store> mStores = new ArrayList<>();
    private BaseQuickAdapter<RentStoreBean.Store, BaseViewHolder> mAdapter;
    /**
     * Passed to every store request and to cancelPendingRequests in onDestroy, so one object
     * covers whichever request is still pending.
     */
    private RentStoreElement mRentStoreElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_store);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_rent_store);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_change_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCity();
            }
        });
        // Each row shows a store's name, address and phone; the rows come from mStores, the list
        // getStores refills.
        mAdapter = new BaseQuickAdapter<RentStoreBean.Store, BaseViewHolder>(R.layout.layout_list_item_rent_store, mStores) {
            @Override
            protected void convert(BaseViewHolder helper, RentStoreBean.Store item) {
                helper.setText(R.id.tv_rent_store_name, item.getStoreName());
                helper.setText(R.id.tv_rent_store_address, item.getAddress());
                helper.setText(R.id.tv_rent_store_tel, item.getTel());
            }
        };
        RecyclerView recyclerView = mPullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Pull from the start only; the store list has no paging, so onPullUpToRefresh does
        // nothing.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getStores();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        mRentStoreElement = new RentStoreElement();
        // The first request uses the cached location city, and the button shows it until a
        // response names the city.
        mCity = CacheUtils.getLoacationCtivty();
        btn_change_city.setText(mCity);
        getStores();
    }

    public void reload() {
        // A call while a load is running is ignored, so repeated calls start no second request
        // from here.
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            getStores();
        }
    }

    private void changeCity() {
        // Before the first successful response there are no cities, so tapping the city button
        // does nothing.
        if (mCities.isEmpty()) {
            return;
        }
        // The array snapshot feeds setItems and is what the click handler indexes, so a later
        // response replacing mCities cannot shift which city a tap picks.
        final String[] cities = mCities.toArray(new String[mCities.size()]);
        new AlertDialog.Builder(this)
                .setTitle(R.string.rent_store_choose_city)
                .setItems(cities, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCity = cities[which];
                        btn_change_city.setText(mCity);
                        // The old city's stores are hidden and the loading state shown until the
                        // new city's list arrives.
                        ViewUtil.gone(mPullToRefresh);
                        ViewUtil.visiable(mLoadStateView);
                        mLoadStateView.loading();
                        getStores();
                    }
                }).show();
    }

    private void getStores() {
        // Params are set just before queuing, so the request carries the city current at this
        // call.
        mRentStoreElement.setParams(mCity);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentStoreElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Ends the pull-down indicator on every response, whether or not the load
                        // began with a pull.
                        mPullToRefresh.onRefreshComplete();
                        RentStoreBean bean = new Gson().fromJson(response, RentStoreBean.class);
                        // The response's city replaces mCity and the button label, so the next
                        // reload asks for that city.
                        mCity = bean.getCity();
                        btn_change_city.setText(mCity);
                        // A missing city list becomes empty, which makes the city button do
                        // nothing until a later response brings cities.
                        mCities = bean.getCities() == null ? new ArrayList<String>() : bean.getCities();
                        // Stores are replaced, never appended; a null store list leaves the list
                        // empty.
                        mStores.clear();
                        if (bean.getStores() != null) {
                            mStores.addAll(bean.getStores());
                        }
                        mAdapter.notifyDataSetChanged();
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mPullToRefresh);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is hidden rather than cleared, so its earlier stores show
                // again after the next success.
                mPullToRefresh.onRefreshComplete();
                ViewUtil.gone(mPullToRefresh);
                ViewUtil.visiable(mLoadStateView);
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleErrorWithoutToast(error, RentStoreActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending store request before the activity goes, so a late response does not
        // update a destroyed screen.
        MyApplication.getInstance().cancelPendingRequests(mRentStoreElement);
        super.onDestroy();
    }
}
