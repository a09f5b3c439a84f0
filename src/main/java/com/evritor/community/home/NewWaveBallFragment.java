/*
 * Shows four wave balls with their percentage labels and loads nothing, so reLoad only hides the
 * load state view and shows the content. The four goto...Detail methods all lead to gotoDetail,
 * which opens the same bar chart activity with no extra saying which ball was chosen.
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
 * 园区指数: four wave balls (安全、清洁、设备、服务), each opening its detail chart.
 */
public class NewWaveBallFragment extends BaseFragment {
    PercentLinearLayout uiContainer;
    SliderLayout sliderLayout;
    LoadStateView mLoadStateView;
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
        View view = inflater.inflate(R.layout.fragment_new_wave_ball, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        reLoad();
        return view;
    }

    /**
     * Public so a host can call it again; it only toggles visibility and runs once from
     * onCreateView.
     */
    public void reLoad() {
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(uiContainer);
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

    /**
     * The intent has no extras, so HomePageDetailBarChartActivity receives the same input
     * whichever of the four balls led here.
     */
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
