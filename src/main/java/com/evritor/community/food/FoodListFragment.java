/*
 * Shows a paged, pull-to-refresh list of food companies for one classify code and opens detail
 * screens from it. getCompanyList sends a page request with the cached project id and token. Its
 * response and error handlers both end in loadComplete, which merges the page into
 * companyModelList, switches between the list container and the load state view, and decides
 * whether pull-up paging stays on. The isRefresh flag and pageIndex are set before each request by
 * view creation, the pull gestures, refresh events and onResume. Together they decide whether a
 * page replaces the list or extends it.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.FoodShopListRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.download.FoodCompanyListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.most.flat.DividerItemDecoration;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食列表
 */
@Deprecated
public class FoodListFragment extends BaseFragment {

    //分类
    private String classify;
    //美食列表数据模型
    private List<FoodCompanyModel> companyModelList;
    //美食列表请求类
    private FoodCompanyListElement companyListElement;
    //解析
    private Gson mGson;
    //绑定
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView ptrList;
    /**
     * This is the refreshable view inside ptrList, and its adapter. Both are set up in initView,
     * and loadComplete hands the whole list to the adapter after each successful load.
     */
    private RecyclerView mRecyclerView;
    private FoodShopListRecyclerViewAdapter mAdapter;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * 分页加载标记
     */
    private boolean isRefresh = true;
    /**
     * This is the one-based page number sent as pageNo. Pull-up raises it before a request, and a
     * failed pull-up lowers it back.
     */
    private int pageIndex = 1;
    /**
     * This is the number of items requested per page. loadComplete also uses it as the threshold
     * for deciding that the last page has been reached.
     */
    private int pageSize = 10;


    /**
     * Maps a tab position to its classify code: 0, 1 and 2 give FC01, FC02 and FC03, and any other
     * position falls back to FC01.
     */
    public static FoodListFragment newInstance(int pos) {

        FoodListFragment fragment = new FoodListFragment();

        switch (pos) {
            case 0:
                fragment.classify = "FC01";
                break;
            case 1:
                fragment.classify = "FC02";
                break;
            case 2:
                fragment.classify = "FC03";
                break;
            default:
                fragment.classify = "FC01";
                break;
        }
        return fragment;
    }

    /**
     * These objects are made here rather than in onCreateView, so they persist while the
     * fragment's view is destroyed and recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyListElement = new FoodCompanyListElement();
        mGson = new Gson();
        companyModelList = new ArrayList<FoodCompanyModel>();
    }


    /**
     * initView must run before initEvent, because initEvent sets listeners on the adapter that
     * initView creates. Both need the fields that ButterKnife binds first, as does getCompanyList,
     * which uses loadStateView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View rootView = inflater.inflate(R.layout.fragment_food_list, container, false);
        //绑定
        ButterKnife.bind(this, rootView);
        //初始化view
        initView();
        //初始化事件
        initEvent();
        //加载列表
        // From page 1, also when the view is made again after paging.
        isRefresh = true;
        pageIndex = 1;
        getCompanyList();
        // Registered with each view, as onDestroyView unregisters it, so a view made again from
        // the back stack still hears the refresh events.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * 订阅刷新事件
     */
    public void onEvent(HomeRefreshEvent refreshEvent) {
        // Only home food refresh events that carry data reload the list, from page 1.
        if (refreshEvent.isHomeFoodRefresh()) {
            //美食
            if (!TextUtils.isEmpty(refreshEvent.getEventData())) {
                // A null field means no view is bound, so the event is ignored rather than
                // touching views that are not there.
                if (loadStateView == null) {
                    return;
                }
                // The load state view is shown over the hidden list while page 1 loads.
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
                isRefresh = true;
                pageIndex = 1;
                getCompanyList();
            }
        }
    }

    /**
     * The list uses a vertical linear layout with dividers. setHasFixedSize tells the RecyclerView
     * that its own size does not change with the adapter's contents.
     */
    private void initView() {
        mRecyclerView = ptrList.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAdapter = new FoodShopListRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap retries with the current pageIndex and isRefresh, unless a request is already
        // running. getCompanyList puts the view into its loading state, which makes this check
        // skip further taps.
        if (!loadStateView.isLoading()) {
            getCompanyList();
        }
    }

    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored, so one tap opens one screen. The row's view tag
                // carries its company, and a view without one opens nothing.
                if (!Utils.isFastDoubleClick()) {
                    FoodCompanyModel companyModel = (FoodCompanyModel) v.getTag();
                    if (companyModel != null) {
                        Intent intent = new Intent(getActivity(), FoodShopDetailsActivity.class);
                        intent.putExtra("key_food_company_info", companyModel);
                        intent.putExtra("key_food_type", classify);
                        startActivity(intent);
                    }
                }
            }
        });

        mAdapter.setFoodOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The product and its company come from two keyed tags on the tapped view and
                    // are passed on together with the classify code.
                    CompanyProductModel productModel = (CompanyProductModel) v.getTag(R.id.tag_pic_detail);
                    FoodCompanyModel companyModel = (FoodCompanyModel) v.getTag(R.id.tag_pic_company);
                    Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
                    intent.putExtra("key_food_detail", productModel);
                    intent.putExtra("key_food_company_info", companyModel);
                    intent.putExtra("key_food_type", classify);
                    startActivity(intent);
                }
            }
        });

        //下拉和上拉刷新的回调
        ptrList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from page 1 and replaces the list.
                isRefresh = true;
                pageIndex = 1;

                getCompanyList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page and appends it. If that request fails,
                // loadComplete steps pageIndex back: a failed request for page 3 leaves it at 2,
                // so the next pull-up asks for page 3 again.
                isRefresh = false;
                pageIndex++;
                getCompanyList();
            }
        });


    }

    /**
     * 请求列表数据
     */
    private void getCompanyList() {

        // loading() sets the state that reload checks to avoid overlapping requests. The element
        // is refilled from the cache before every request, so a new project id or token is used on
        // the next load.
        loadStateView.loading();
        companyListElement.setprojectId(CacheUtils.getProjectId());
        companyListElement.setmToken(CacheUtils.getToken());
        companyListElement.setPageNo(pageIndex);
        companyListElement.setPageSize(pageSize);
        companyListElement.setClassify(classify);

        // The request is built with the classify code, the same value that onDestroyView passes to
        // cancelPendingRequests.
        ListStringRequest request = new ListStringRequest(companyListElement, companyListElement.getClassify(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    List<FoodCompanyModel> modelList = mGson.fromJson(s, new TypeToken<List<FoodCompanyModel>>() {
                    }.getType());
                    // An empty body or a JSON null reads as a page without companies.
                    if (modelList == null) {
                        modelList = new ArrayList<FoodCompanyModel>();
                    }

                    // A refresh discards the old rows and takes the new page's list as the whole
                    // list. Otherwise the page is appended to the rows already shown.
                    if (isRefresh) {
                        if (!companyModelList.isEmpty()) {
                            companyModelList.clear();
                        }

                        companyModelList = modelList;

                    } else {
                        companyModelList.addAll(modelList);
                    }
                    // The count passed is this page's size, not the list's size. After a full page
                    // 1 of 10 rows, a page 2 of 4 makes the list 14 rows long; loadComplete then
                    // sees 4 < 10, adds the end marker and turns pull-up off.
                    loadComplete(true, modelList.size());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // When a refresh fails while the load state view is showing, that view reports the
                // failure, so the handler without a toast is used. A failed pull-up, or a refresh
                // over a visible list, goes through handleError.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                loadComplete(false, 0);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each classify keeps in preferences the last project id it loaded for. When the cached
        // project id differs, the list reloads from page 1 and the new id is stored.
        if (!PreferencesUtils.getCurrentProjectId(getActivity(), classify).equals(CacheUtils.getProjectId())) {
            if (mUiContainer != null && loadStateView != null) {
                ViewUtil.gone(mUiContainer);
                ViewUtil.visiable(loadStateView);
                isRefresh = true;
                pageIndex = 1;
                getCompanyList();
            }
            PreferencesUtils.putCurrentProjectId(getActivity(), classify, CacheUtils.getProjectId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests for this classify are cancelled so that their handlers do not run
        // against a destroyed view. The unregister pairs with the register in onCreateView.
        MyApplication.getInstance().cancelPendingRequests(companyListElement.getClassify());
        EventBus.getDefault().unregister(this);
    }

    private void loadComplete(boolean isSucceed, int pageItemSize) {
        // Ends the pull animation after every request, whether it succeeded or failed.
        ptrList.onRefreshComplete();
        if (isSucceed) {
            if (companyModelList != null && !companyModelList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);

                // A page shorter than pageSize means the end has been reached. For example, 7 of
                // 10 rows turns pull-up off and appends a FoodCompanyModel(1) row, while a full
                // page of 10 keeps both directions.
                if (pageItemSize < pageSize) {
                    ptrList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    //加载完所有数据，添加一项，显示全部加载完成
                    FoodCompanyModel model = new FoodCompanyModel(1);
                    companyModelList.add(model);
                } else {
                    ptrList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(companyModelList);

            } else {
                // A successful load that leaves no rows shows the empty state in place of the
                // list.
                loadStateView.loadEmptyFoodCompany();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            }

        } else {
            // On failure the list and the container keep their current visibility. A failed
            // refresh leaves only pull-down enabled, and a failed pull-up undoes its page
            // increment and keeps both directions.
            loadStateView.loadDataFail();
            if (isRefresh) {
                ptrList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                ptrList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

}
