/*
 * Lists the flats of the current project in a RecyclerView filled by one Volley request, with
 * LoadStateView covering the loading, empty and failed states. mElement carries the token and
 * project id for each request and is the tag that onDestroy cancels with. Tapping a row passes the
 * FlatCollectionInfo in its tag to WelfareReservationActivity. Tapping the state view reloads
 * unless a load is running.
 */
package com.evritor.community.goodwelfare.flat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CollectionRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.download.FlatCollectionListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.goodwelfare.WelfareReservationActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.List;

/**
 * 到店覆盖: the project's flats; 预定 opens WelfareReservationActivity with the flat.
 */
public class WelfareFlatActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Created in onCreate before the first loadFlats; its params are set again on each load.
     */
    private FlatCollectionListElement mElement;
    private CollectionRecyclerViewAdapter mAdapter;
    private LoadStateView mLoadStateView;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_flat);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_welfare_flat);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoading keeps taps during a load from queueing another request.
                if (!mLoadStateView.isLoading()) {
                    loadFlats();
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_flat);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectionRecyclerViewAdapter(this);
        // Set before the first rows appear: the rows take the listener when they are made.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps, as Utils.isFastDoubleClick judges them, open nothing.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(WelfareFlatActivity.this, WelfareReservationActivity.class);
                    // The row's tag is cast straight to FlatCollectionInfo, so the adapter has to
                    // tag each row with its flat.
                    intent.putExtra("key_flat_collection_info", (RetFlatCollectionList.FlatCollectionInfo) v.getTag());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mElement = new FlatCollectionListElement();
        loadFlats();
    }

    private void loadFlats() {
        mLoadStateView.loading();
        // Made visible again because an earlier successful load hid it.
        ViewUtil.visiable(mLoadStateView);
        // Read from CacheUtils on every load, so a retry uses the token and project id current at
        // that moment.
        mElement.setParams(CacheUtils.getToken(), CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The same element that built the request parses its response into the flat list.
                List<RetFlatCollectionList.FlatCollectionInfo> list = mElement.parseListResponse(s);
                // The adapter gets the list even when it is empty, so rows from an earlier load go
                // away.
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // When the list is empty, the recycler is hidden and the empty state shown;
                // otherwise the state view is hidden and the recycler shown.
                if (list.isEmpty()) {
                    mLoadStateView.loadEmptyData();
                    ViewUtil.gone(mRecyclerView);
                } else {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mRecyclerView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error is handled without a toast; the failed state itself tells the user,
                // and a tap on it retries.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, WelfareFlatActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with mElement are cancelled before the activity goes.
        MyApplication.getInstance().cancelPendingRequests(mElement);
        super.onDestroy();
    }
}
