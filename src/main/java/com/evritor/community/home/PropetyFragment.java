/*
 * Shows the property page's entry rows and four wave balls without loading data; reload only hides
 * the load state view and shows the content container. The four goto...Detail methods share
 * gotoDetail, so each opens the same bar chart activity with no extra saying which ball was
 * chosen.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.wave.WaveView;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * 物业: the property's entries (公告、报修、投诉、申请服务、活动) and four wave balls, each opening its
 * detail chart.
 */
public class PropetyFragment extends BaseFragment {
    LoadStateView mLoadStateView;
    /**
     * Named like onCreateView's container parameter, which hides this field inside that method;
     * reload is a separate method, so it reads this field.
     */
    PercentLinearLayout container;
    SliderLayout sliderLayout;
    View v_chart;
    View rtly_notice;
    View rtly_repair;
    View rtly_complain;
    View rl_service;
    TextView tv_repair;
    TextView tv_complain;
    TextView tv_notice;
    TextView tv_service;
    View rl_activity;
    TextView tv_activity;
    WaveView waveSafety;
    TextView tvPercrntSafety;
    WaveView waveClean;
    TextView tvPercrntClean;
    WaveView waveDevice;
    TextView tvPercrntDevice;
    WaveView waveService;
    TextView tvPercrntService;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_propety, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        reload();
        return view;
    }

    /**
     * Public so a host can call it again; each call only toggles visibility.
     */
    public void reload() {
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(container);
    }

    public void gotoSafetyDetail() {
        gotoDetail();
    }

    public void gotoCleanDetail() {
        gotoDetail();
    }

    public void gotoDeviceDetail() {
        gotoDetail();
    }

    public void gotoServiceDetail() {
        gotoDetail();
    }

    private void gotoDetail() {
        startActivity(new Intent(getActivity(), HomePageDetailBarChartActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
