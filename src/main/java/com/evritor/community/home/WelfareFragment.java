/*
 * Two-part welfare page, a food part and a flat part, each with its own load state view and
 * content container. Creating the view binds the fields and shows both parts at once; destroying
 * the view unbinds them.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.slider.SliderLayout;

/**
 * 好福利 (the earlier one): a food part and a flat part, each with its own list and status view.
 */
public class WelfareFragment extends BaseFragment {
    LoadStateView mFoodLoadStateView;
    LoadStateView mFlatLoadStateView;
    View foodContainer;
    View flatContainer;
    View foodView;
    View flatView;
    SliderLayout foodSliderLayout;
    PullToRefreshRecyclerView foodPtr;
    SliderLayout flatSliderLayout;
    PullToRefreshRecyclerView flatPtr;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welfare, container, false);
        // Kept so onDestroyView can unbind the fields that are bound here.
        mUnbinder = ButterKnife.bind(this, view);
        reloadFood();
        reloadFlat();
        return view;
    }

    /**
     * Hides the food part's status view and shows its container; nothing is fetched here.
     */
    public void reloadFood() {
        ViewUtil.gone(mFoodLoadStateView);
        ViewUtil.visiable(foodContainer);
    }

    public void reloadFlat() {
        ViewUtil.gone(mFlatLoadStateView);
        ViewUtil.visiable(flatContainer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null when onCreateView never ran, and unbind is skipped in that case.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
