/*
 * Shows the workbench. On create it hides the content behind a loading view and posts one
 * HousePMInfoElement request; success and failure both end in showPMInfo, which reveals the
 * content and shows the service button and the PM2.5 box only for non-empty values. Each booking
 * entry opens its screen through a double-click guard, and the pending request is cancelled on
 * destroy.
 */
package com.evritor.community.ework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework.ordermeeting.OrderMeetingRoomFilterActivity;
import com.evritor.community.ework.ordershower.OrderShowerRoomActivity;
import com.evritor.community.ework.ordertable.OrderTableFilterActivity;
import com.evritor.community.ework.ordervisit.OrderVisitActivity;
import com.evritor.community.ework2.data.HousePMBean;
import com.evritor.community.ework2.download.HousePMInfoElement;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 工作台 (first version): the service line, the PM2.5 value and the four booking entries; the
 * content shows once the project's info has come, whether or not it came.
 */
public class EWorkActivity extends BaseSwipBackAppCompatActivity {

    TextView tv_title;
    Button btn_service;
    LoadStateView mLoadStateView;
    PercentRelativeLayout container;
    SliderLayout sliderLayout;
    View v_pm;
    TextView tv_pm;

    private HousePMInfoElement mHousePMInfoElement;
    // 客服电话
    private String mServiceTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ework2);
        // Binding looks views up in the content view, so it must follow setContentView.
        ButterKnife.bind(this);
        tv_title.setText(R.string.ework2_title);
        btn_service.setText(R.string.service);
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(container);
        mLoadStateView.loading();
        mHousePMInfoElement = new HousePMInfoElement();
        // The listener receives the data part of a "000" answer as text, which the element parses
        // into a HousePMBean.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHousePMInfoElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showPMInfo(mHousePMInfoElement.parseResponseData(response));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any failure, including the server's own codes, just shows the content without
                // the service line or the PM value; no toast appears.
                showPMInfo(null);
            }
        }));
    }

    private void showPMInfo(HousePMBean bean) {
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(container);
        // Example: no bean gives "" and a bean whose tel is null gives null; both cases hide the
        // button.
        mServiceTel = bean != null ? bean.getTel() : "";
        if (mServiceTel != null && !mServiceTel.equals("")) {
            ViewUtil.visiable(btn_service);
        } else {
            ViewUtil.gone(btn_service);
        }
        if (bean != null && bean.getPmvalue() != null && !bean.getPmvalue().equals("")) {
            ViewUtil.visiable(v_pm);
            tv_pm.setText(bean.getPmvalue());
        } else {
            ViewUtil.gone(v_pm);
        }
    }

    /**
     * Before an answer arrives, mServiceTel is still null; only showPMInfo sets the button's
     * visibility.
     */
    public void service() {
        //拨打电话
        Utils.callUp(this, mServiceTel);
    }

    public void back() {
        finish();
    }

    // 办公桌预订
    public void orderTable() {
        open(OrderTableFilterActivity.class);
    }

    // 会议室预订
    public void orderMeetingRoom() {
        open(OrderMeetingRoomFilterActivity.class);
    }

    // 预订洗浴中心
    public void orderShowerRoom() {
        open(OrderShowerRoomActivity.class);
    }

    // 预约接待
    public void orderVisit() {
        open(OrderVisitActivity.class);
    }

    private void open(Class<?> screen) {
        // Utils.isFastDoubleClick filters out a repeated tap so the same screen is not started
        // twice.
        if (!Utils.isFastDoubleClick()) {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the same element whose action tagged the request, so the queue can drop it once
        // the screen is gone.
        MyApplication.getInstance().cancelPendingRequests(mHousePMInfoElement);
    }
}
