/*
 * Shows the earlier 我的 layout with the logged-in user's nickname. reload writes the name when
 * login info is cached, then swaps the load state view for the content. It runs once from
 * onCreateView, and a host can call it again because it is public.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;

/**
 * 我的 (the earlier one): the head picture and the user's name over an empty list.
 */
public class PersonalFragmentNew extends BaseFragment {
    LoadStateView mLoadStateView;
    RelativeLayout uiContainer;
    RecyclerView mRecyclerView;
    Toolbar mTbContent;
    CircularImage cImagePersonal;
    ImageView ivBackground;
    TextView tvUserName;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_new, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        reload();
        return view;
    }

    /**
     * 重新加载: the name of the logged-in user.
     */
    public void reload() {
        // With no cached login the name keeps the layout's text; getLoginInfo is read twice, once
        // for the check and once for the nickname.
        if (CacheUtils.getLoginInfo() != null) {
            tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
        }
        // Nothing is fetched, so the loading view is hidden right after the name is set.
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
