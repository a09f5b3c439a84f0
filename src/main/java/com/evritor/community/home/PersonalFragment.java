package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * 我的 tab (M05): for now the account's phone over an empty list.
 */
public class PersonalFragment extends BaseFragment {
    private static final String ARG_TITLE = "param_title";

    LoadStateView mLoadStateView;
    RelativeLayout uiContainer;
    RecyclerView mRecyclerView;
    TextView tvPhone;

    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    private Unbinder mUnbinder;

    public static PersonalFragment newInstance(String title) {
        PersonalFragment fragment = new PersonalFragment();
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
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        reload();
        return view;
    }

    /**
     * 重新加载: the phone is the saved account.
     */
    public void reload() {
        tvPhone.setText(Utils.getAccountInfo(getActivity())[0]);
        ViewUtil.gone(mLoadStateView);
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
