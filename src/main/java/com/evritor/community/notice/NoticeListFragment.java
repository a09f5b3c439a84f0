/*
 * Lists notices in a pull-to-refresh RecyclerView and acts as the view of a NoticeListPresenter.
 * Dagger injects the presenter and the adapter in onCreate. onViewCreated then connects the
 * presenter to this fragment, attaches the adapter, wires pull-down to initialize(), pull-up to
 * loadMore() and item taps to the presenter, and asks for the first page. The presenter calls back
 * with loading, error, empty and list states, and reports whether the whole list is loaded, which
 * switches pull-up on or off. A tapped notice opens NoticeDetailsActivity with its id.
 */
package com.evritor.community.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.adapter.NoticeMVPRecyclerViewAdapter;
import com.evritor.community.data.RetNotice;
import com.evritor.community.di.components.NoticeComponet;
import com.evritor.community.mvp.presenters.NoticeListPresenter;
import com.evritor.community.mvp.views.NoticeListView;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class NoticeListFragment extends NoticeBaseFragment implements NoticeListView{

    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;

    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    private Unbinder mUnbinder;
    /**
     * This is the inner list taken from pullToRefresh in initView().
     */
    private RecyclerView recyclerView;


    /**
     * Both injected fields are filled in onCreate, before onViewCreated uses them.
     */
    @Inject
    NoticeListPresenter noticeListPresenter;
    @Inject
    NoticeMVPRecyclerViewAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, so the presenter and adapter exist before the view is set
        // up.
        getComponet(NoticeComponet.class).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_notice_list, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is attached before any presenter call below, so the presenter's callbacks have
        // somewhere to go.
        noticeListPresenter.setNoticeListView(this);

        initData();
        initView();
        initEvent();

        // The first page is fetched on every new view, a restored one too: the injected adapter
        // starts empty.
        getNoticeList();
    }

    private void initData() {
    }

    private void initView() {

        recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        // 开启拉动刷新
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                noticeListPresenter.initialize();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                noticeListPresenter.loadMore();
            }
        });
        // 列表项目点击监听
        mAdapter.setItemClickListener(new NoticeMVPRecyclerViewAdapter.OnNoticeItemClickListener() {

            @Override
            public void onNoticeItemClicked(RetNotice.NoticeInfo entity) {
                noticeListPresenter.viewNoticeDetail(entity);
            }
        });
    }

    /**
     * 初始化获取列表
     */
    private void getNoticeList() {
        noticeListPresenter.initialize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down before the bound views are released.
        noticeListPresenter.destory();
        // 去除Fragment与ButterKnife绑定
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void renderNoticeList(Collection<RetNotice.NoticeInfo> noticeInfoCollection) {
        // The cast requires the presenter to pass a List. Any other Collection type throws
        // ClassCastException.
        mAdapter.setList((List<RetNotice.NoticeInfo>) noticeInfoCollection);
    }

    @Override
    public void viewNoticeDetail(RetNotice.NoticeInfo entity) {
        Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
        // The id is passed under the key that NoticeDetailsActivity reads in onCreate.
        intent.putExtra("key_id_notice_detail", entity.getId());
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        loadStateView.loading();
    }

    @Override
    public void hideLoading() {
        // If the status view is still showing, this is the first load, so finishing it swaps the
        // status view for the list container. Otherwise the load came from a pull, and only the
        // pull indicator is reset.
        if(loadStateView.getVisibility() == View.VISIBLE){
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(loadStateView);
        }else{
            pullToRefresh.onRefreshComplete();
        }
    }

    @Override
    public void showRetry() {
        loadStateView.loadDataFail();
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError() {
        loadStateView.loadDataFail();
    }

    @Override
    public void hideError() {

    }

    @Override
    public void showUI() {
        // Unlike hideLoading, this resets the pull indicator in every case, including after the
        // first load.
        if(loadStateView.getVisibility() == View.VISIBLE){
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(loadStateView);
        }
        pullToRefresh.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        // An empty result is shown in the status view rather than as an empty list.
        loadStateView.loadEmptyNotice();
    }

    @Override
    public void loadAllList(boolean isLoadAllList) {
        // Once everything has loaded, only pull-down refresh stays on. Until then, pull-up for
        // more pages is also allowed.
        if (isLoadAllList){
            pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
            pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public Context context() {
        // Returns the application context, not the activity, and it depends on the fragment being
        // attached.
        return getActivity().getApplicationContext();
    }
}
