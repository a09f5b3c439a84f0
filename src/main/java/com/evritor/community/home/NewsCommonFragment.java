package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.evritor.community.BaseFragment;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.views.LoadStateView;

/**
 * 新闻: the news of the module NewsCommonActivity hands over under "edit_module", titled with the
 * module's name; back closes the screen.
 */
public class NewsCommonFragment extends BaseFragment {

    ImageView imgBack;
    TextView tvTitle;
    RelativeLayout mUiContainer;
    LoadStateView mLoadStateView;
    RecyclerView mRefreshableView;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private Unbinder mUnbinder;

    public static NewsCommonFragment newInstance() {
        return new NewsCommonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_common, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        RetFunctionModuleNavigate.FunctionModuleInfo info = getArguments() == null ? null
                : (RetFunctionModuleNavigate.FunctionModuleInfo) getArguments().getSerializable("edit_module");
        if (info != null) {
            tvTitle.setText(info.getName());
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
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
