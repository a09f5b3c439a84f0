/*
 * Shows a project's latest news under a search box and a project button, loading the first page of
 * module "M01" through Volley into a list the adapter renders. A load starts when the view is
 * built, on each pull-down, on a HomeRefreshEvent asking for the latest home news, and when the
 * host activity calls reloadFragment. The fragment joins the activity's fragment listeners in
 * onCreate and EventBus in onCreateView. onDestroyView leaves EventBus, cancels pending news
 * requests and releases the view binding, and responses that arrive later find the views gone and
 * return.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import com.evritor.community.data.RetNews;
import com.evritor.community.download.NewsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab (M01): the search box, the button that changes the project (HomeActivity's project
 * list) and the project's latest news, reloaded by a pull or when HomeActivity asks for it
 * ("type_fragment_refresh_home_news").
 */
public class HomeFragmentNative extends BaseFragment implements IRefreshFragment {
    EditText btn_search;
    Button btnChangeProject;
    RelativeLayout mUiContainer;
    LoadStateView mLoadStateView;
    RecyclerView mRefreshableView;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private Unbinder mUnbinder;
    /**
     * One request element serves every load, so the single tag given to cancelPendingRequests
     * covers all of this fragment's news requests.
     */
    private NewsElement mNewsElement = new NewsElement();
    /**
     * Handed to the adapter by reference; each successful load replaces its contents in place, so
     * the adapter keeps showing this same list.
     */
    private List<RetNews.NewsInfo> mList = new ArrayList<>();
    private NewsAdapter mAdapter;

    public static HomeFragmentNative newInstance() {
        return new HomeFragmentNative();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStatPageName("首页");
        // 首页 is tab 0; HomeActivity asks it to reload when another project is picked.
        if (getActivity() instanceof IRefreshFragment) {
            ((IRefreshFragment) getActivity()).addFragmentListener(0, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_native, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered once per view and unregistered in onDestroyView; EventBus refuses a second
        // registration of the same subscriber, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        btnChangeProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick() && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).showPopMenue();
                }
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
        // Content shows at once; no result here, including a failure, brings the load state view
        // back.
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mUiContainer);
        loadNews();
        return view;
    }

    /**
     * HomeActivity asks for the latest news when the home tab is opened or news was pushed.
     */
    public void onEvent(HomeRefreshEvent event) {
        // mAdapter is set only in onCreateView, so an event that arrives before the view exists is
        // ignored rather than loading into a list with no adapter.
        if (event.isGetLatestHomeNews() && mAdapter != null) {
            loadNews();
        }
    }

    /**
     * Another project was picked: its news.
     */
    @Override
    public void reloadFragment(int position) {
        // Same guard as onEvent; the position argument is not used, since this fragment has a
        // single list to reload.
        if (mAdapter != null) {
            loadNews();
        }
    }

    /**
     * The remaining listener methods do nothing here; of the activity's calls, only reloadFragment
     * acts.
     */
    @Override
    public void refreshFragment(boolean success, Bundle data) {
    }

    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {
    }

    @Override
    public void changerWelfareFragment(int index) {
    }

    @Override
    public void changeFoodSortType(int sortType) {
    }

    @Override
    public void inviteVisitor() {
    }

    @Override
    public void getLatestState(int requestCode) {
    }

    /**
     * 首页新闻: the first page of the project's news.
     */
    private void loadNews() {
        // Module "M01", page "1"; every load asks for page one, so the list never holds more than
        // the first page.
        mNewsElement.setParams("M01", "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNewsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The binding is released in onDestroyView, so a response that lands afterwards is
                // dropped before it touches a view.
                if (mPtrClassicFrameLayout == null) {
                    return;
                }
                mPtrClassicFrameLayout.refreshComplete();
                // Clearing and refilling keeps the adapter's list object; an empty response leaves
                // the list empty with no empty-state message.
                mList.clear();
                mList.addAll(mNewsElement.parseListResponse(s).getList());
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.refreshComplete();
                }
                // Only the pull indicator stops and the error is handled without a toast; the news
                // already listed stays on screen.
                VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending requests tagged with mNewsElement are cancelled so their listeners do not run
        // against a view that is gone.
        MyApplication.getInstance().cancelPendingRequests(mNewsElement);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
