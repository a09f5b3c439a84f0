/*
 * Shows the earlier home layout. Nothing is loaded and no listeners are set, so the fragment only
 * binds its views in onCreateView, swaps the load state view for the content, and releases the
 * binding in onDestroyView.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * 首页 (the earlier one): the search box and the project button over an empty page.
 */
public class HomeFragmentNew extends BaseFragment {
    EditText btn_search;
    Button btnChangeProject;
    RelativeLayout uiContainer;
    LoadStateView mLoadStateView;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // With nothing to wait for, the loading view is hidden at once and the container shown.
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(uiContainer);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
