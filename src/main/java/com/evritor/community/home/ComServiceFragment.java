package com.evritor.community.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 员工服务 / 企业服务 tab (M02, M04): for now the tab's title over an empty list.
 */
public class ComServiceFragment extends BaseFragment {
    private static final String ARG_TITLE = "param_title";

    TextView tvTitle;
    ImageView mIvServiceLogo;
    LoadStateView loadStateView;
    RelativeLayout uiContainer;
    PullToRefreshRecyclerView pullToRefreshView;

    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    private Unbinder mUnbinder;

    /**
     * @param title the tab's module name
     */
    public static ComServiceFragment newInstance(String title) {
        ComServiceFragment fragment = new ComServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        mModuleInfo = moduleInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com_service, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(ARG_TITLE));
        }
        showContent();
        return view;
    }

    /**
     * 重新加载
     */
    public void onClick() {
        if (!loadStateView.isLoading()) {
            showContent();
        }
    }

    private void showContent() {
        ViewUtil.gone(loadStateView);
        ViewUtil.visiable(uiContainer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
