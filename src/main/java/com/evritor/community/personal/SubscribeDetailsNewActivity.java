/*
 * Shows one booking's details, fetched by its id. onCreate fixes the token and the order id on the
 * request element, so each load, the first as well as any reload, sends the same request.
 * GsonRequest parses the answer into a SubscribeInfo, and success fills five text views and swaps
 * the load-state view for the content. onDestroy cancels a load that is still pending.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.download.SubscribeDetailsElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 预约详情 of the order key_id_subscribe_detail: what was booked, when, the price, its state and
 * the contact. A failed load shows the failure state, and a tap on it loads again.
 */
public class SubscribeDetailsNewActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Assigned by ButterKnife.bind; the load-state view and the content container are what this
     * code switches between.
     */
    LoadStateView mLoadingStatus;
    View mUiContainer;
    Button mBtnCancelOrder;
    Button mBtnGoToPay;
    Button mBtnConfirmReceiveOrder;
    Button mBtnReturnOrder;
    Button mBtnComment;
    LinearLayout mLlOperation;
    PullToRefreshRecyclerView pullToRefresh;
    Button mBtnGetCar;
    Button mBtnDropCar;
    Button mBtnRentCancel;
    Button mBtnRentPay;
    View mAction;
    LinearLayout mBtnInvite;
    LinearLayout mBtnSignature;

    private SubscribeDetailsElement mSubscribeDetailsElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details_new);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_subscribe_details);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubscribeDetailsElement = new SubscribeDetailsElement();
        mSubscribeDetailsElement.setFixedParams(CacheUtils.getToken());
        // The id comes from the intent once and stays fixed for this screen's life.
        mSubscribeDetailsElement.setParams(getIntent().getStringExtra("key_id_subscribe_detail"));
        getSubscribeDetails();
    }

    public void reload() {
        // Ignores reload requests while a load is in progress.
        if (!mLoadingStatus.isLoading()) {
            getSubscribeDetails();
        }
    }

    private void getSubscribeDetails() {
        mLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mSubscribeDetailsElement, RetSubscribeDetails.SubscribeInfo.class,
                new Response.Listener<RetSubscribeDetails.SubscribeInfo>() {
                    @Override
                    public void onResponse(RetSubscribeDetails.SubscribeInfo info) {
                        // A null parse counts as a failure. Otherwise each field is prefixed as
                        // text, so a price of 50 shows as "金额：50元".
                        if (info == null) {
                            mLoadingStatus.loadDataFail();
                            return;
                        }
                        ((TextView) findViewById(R.id.tv_name_subscribe_details)).setText(info.getOrderName());
                        ((TextView) findViewById(R.id.tv_time_subscribe_details)).setText("预约时间：" + info.getOrderTime());
                        ((TextView) findViewById(R.id.tv_price_subscribe_details)).setText("金额：" + info.getPrice() + "元");
                        ((TextView) findViewById(R.id.tv_status_subscribe_details)).setText("状态：" + info.getStatus());
                        ((TextView) findViewById(R.id.tv_contact_subscribe_details)).setText("联系人：" + info.getContact());
                        // The details become visible only after a successful load.
                        ViewUtil.gone(mLoadingStatus);
                        ViewUtil.visiable(mUiContainer);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No toast is shown; the failure state is shown instead, and reload can retry.
                VolleyErrorHelper.handleErrorWithoutToast(error, SubscribeDetailsNewActivity.this);
                mLoadingStatus.loadDataFail();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the details request if it is still pending.
        MyApplication.getInstance().cancelPendingRequests(mSubscribeDetailsElement);
        super.onDestroy();
    }
}
