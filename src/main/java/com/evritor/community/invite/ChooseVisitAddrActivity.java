/*
 * Lists the user's visit addresses fetched with VisitAddrElement, one text row per address, and
 * returns the address tapped. The load state view covers the list while loading and stays up on an
 * error or an empty answer. Tapping it then fetches again, and pending requests are cancelled when
 * the screen is destroyed.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.download.VisitAddrElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.List;

/**
 * 选择到访地址: the user's visit addresses from the server; the one tapped goes back as
 * "VISITADDR" with result code 1. Tapping the load state view reloads.
 */
public class ChooseVisitAddrActivity extends BaseSwipBackAppCompatActivity {

    private LoadStateView mLoadingStatus;
    private LinearLayout lly_list;
    private VisitAddrElement mVisitAddrElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_visit_addr);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_choose_visit_addr);
        // The title bar's right button is hidden here; INVISIBLE still keeps its space in the
        // layout.
        findViewById(R.id.btn_change_project).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingStatus = (LoadStateView) findViewById(R.id.layout_loading_status);
        lly_list = (LinearLayout) findViewById(R.id.lly_visit_addr_list);
        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a load is ignored, so a second request is not queued while one
                // runs.
                if (!mLoadingStatus.isLoading()) {
                    getVisitAddr();
                }
            }
        });
        mVisitAddrElement = new VisitAddrElement();
        getVisitAddr();
    }

    private void getVisitAddr() {
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        // The same element is reused for every fetch, and onDestroy cancels pending requests by
        // it.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mVisitAddrElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<RetVisitAddr.VisitAddrInfo> list = mVisitAddrElement.parseListResponse(s).getList();
                // An empty list is shown as a failed load, so the user gets the tap-to-retry view
                // instead of a blank page.
                if (list.isEmpty()) {
                    mLoadingStatus.loadDataFail();
                    return;
                }
                ViewUtil.gone(mLoadingStatus);
                showList(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error is handled without a toast, so the fail view is the only feedback the
                // user sees.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ChooseVisitAddrActivity.this);
                mLoadingStatus.loadDataFail();
            }
        }));
    }

    private void showList(List<RetVisitAddr.VisitAddrInfo> list) {
        // Rows from an earlier load are removed first, so a retry does not append duplicate rows.
        lly_list.removeAllViews();
        for (final RetVisitAddr.VisitAddrInfo info : list) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_list_item_visit_addr, lly_list, false);
            item.setText(info.getUnitName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The whole VisitAddrInfo goes back, not just the unit name shown on the row.
                    intent.putExtra("VISITADDR", info);
                    setResult(1, intent);
                    finish();
                }
            });
            lly_list.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().cancelPendingRequests(mVisitAddrElement);
        super.onDestroy();
    }
}
