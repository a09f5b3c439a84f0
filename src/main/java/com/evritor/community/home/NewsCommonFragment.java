/*
 * Lists the first page of news for one function module, read from the arguments under
 * "edit_module"; the module's code selects the news and its name becomes the title. A load runs
 * when the view is built, on each pull-down, and on a tap of the load state view while it is not
 * loading. Each success replaces the list the adapter shows. The load state view covers the list
 * while loading, when a result is empty, and when a load fails with nothing listed. onDestroyView
 * cancels pending requests and releases the binding, after which the listeners return early.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.NewsAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetNews;
import com.evritor.community.download.NewsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻: the news of the module NewsCommonActivity hands over under "edit_module", titled with the
 * module's name; pulling down reloads, back closes the screen.
 */
public class NewsCommonFragment extends BaseFragment {

    ImageView imgBack;
    TextView tvTitle;
    RelativeLayout mUiContainer;
    LoadStateView mLoadStateView;
    RecyclerView mRefreshableView;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private Unbinder mUnbinder;
    /**
     * Null when the fragment has no arguments or no "edit_module" entry; the title then keeps the
     * layout's text.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    private NewsElement mNewsElement = new NewsElement();
    private List<RetNews.NewsInfo> mList = new ArrayList<>();
    private NewsAdapter mAdapter;

    public static NewsCommonFragment newInstance() {
        return new NewsCommonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_common, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // newInstance sets no arguments, so getArguments can be null and is checked first.
        mModuleInfo = getArguments() == null ? null
                : (RetFunctionModuleNavigate.FunctionModuleInfo) getArguments().getSerializable("edit_module");
        if (mModuleInfo != null) {
            tvTitle.setText(mModuleInfo.getName());
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not only this fragment.
                getActivity().finish();
            }
        });
        mAdapter = new NewsAdapter(mList);
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshableView.setAdapter(mAdapter);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadNews();
            }
        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a running load is ignored, so repeated taps start no duplicate
                // requests.
                if (!mLoadStateView.isLoading()) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loading();
                    loadNews();
                }
            }
        });
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        loadNews();
        return view;
    }

    /**
     * The first page of the module's news; an empty page shows the empty state.
     */
    private void loadNews() {
        // Always page "1"; with no module, an empty code is sent instead of throwing.
        mNewsElement.setParams(mModuleInfo != null ? mModuleInfo.getCode() : "", "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNewsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (mPtrClassicFrameLayout == null) {
                    return;
                }
                mPtrClassicFrameLayout.refreshComplete();
                mList.clear();
                mList.addAll(mNewsElement.parseListResponse(s).getList());
                mAdapter.notifyDataSetChanged();
                // Example: a response with no news leaves mList empty, so the state view returns
                // with the empty-news text; with one or more items it is hidden.
                if (mList.isEmpty()) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmpty(getString(R.string.load_state_empty_news));
                } else {
                    ViewUtil.gone(mLoadStateView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mPtrClassicFrameLayout == null) {
                    return;
                }
                mPtrClassicFrameLayout.refreshComplete();
                VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                // A failed pull after an earlier success keeps the old items and shows no failure;
                // only an empty list gets the failure view, and tapping it calls loadNews again.
                if (mList.isEmpty()) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadDataFail();
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners of requests cancelled here do not run; any response that still arrives meets
        // the null check above.
        MyApplication.getInstance().cancelPendingRequests(mNewsElement);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
