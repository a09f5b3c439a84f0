package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.evritor.community.BaseFragment;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * 首页 tab (M01): for now the search box, the project button and an empty list.
 */
public class HomeFragmentNative extends BaseFragment {
    EditText btn_search;
    Button btnChangeProject;
    RelativeLayout mUiContainer;
    LoadStateView mLoadStateView;
    RecyclerView mRefreshableView;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private Unbinder mUnbinder;

    public static HomeFragmentNative newInstance() {
        return new HomeFragmentNative();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStatPageName("首页");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_native, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mUiContainer);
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
