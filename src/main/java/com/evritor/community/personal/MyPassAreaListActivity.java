/*
 * Shows the user's pass-area authentication records, loaded from the server into a pull-to-refresh
 * list. onCreate binds the views, reads an optional title, builds the request element, wires the
 * listeners and starts the first load. Every load goes through getPassAresList, whether it is the
 * first one, a pull-down or a tap on the failure view. It posts a request with the cached token
 * and switches the LoadStateView between loading, empty, failed and hidden. The "add" action and
 * the two row actions open other screens for a result, flagged with key_is_from_my_area_identy,
 * and a result carrying that flag as true is passed back to this screen's caller.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.PassAuthenticationRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.code.CodeSubmitActivity;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.download.PassAreaElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyPassAreaListActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_more_action_bar_top)
    TextView tvMore;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    /**
     * The inner RecyclerView of pullToRefreshRecyclerView, taken once in initView and used for
     * layout, decoration and adapter.
     */
    private RecyclerView mRecyclerView;
    /**
     * Created once in initData and reused for every load; only its token is set again before each
     * request.
     */
    private PassAreaElement mPassAreaElement;
    private PassAuthenticationRecyclerViewAdapter mAdapter;
    /**
     * Read from the "TITLE" extra; a null or empty value falls back to the default title string.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pass_area);
        ButterKnife.bind(this);
        // The order matters: initData must run before getPassAresList uses mPassAreaElement, and
        // initView creates mAdapter, which initEvent needs, so swapping initView and initEvent
        // would throw a NullPointerException.
        mTitle = getIntent().getStringExtra("TITLE");
        initData();
        initView();
        initEvent();
        getPassAresList();
    }

    private void initData() {
        mPassAreaElement = new PassAreaElement();
    }

    private void initView() {

        ViewUtil.visiable(imgBack);
        // Only the text is set here; tvMore is made visible once a load finishes, whatever its
        // outcome.
        tvMore.setText(R.string.title_add);
        if(mTitle!=null&&!mTitle.equals("")){
            tvTitle.setText(mTitle);
        }else{
            tvTitle.setText(R.string.title_my_pass_area);
        }

        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new PassAuthenticationRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is left empty.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps while a load is running are ignored, so a second request is not queued on top of
        // the first.
        if (!mLoadStateView.isLoading()) {
            getPassAresList();
        }
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_more_action_bar_top)
    public void addPassArea() {
        // A quick double tap is dropped, and enterprise accounts get a toast instead of opening
        // the identity screen.
        if (!Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                //企业帐号
                ToastUtil.shwoBottomToast(MyPassAreaListActivity.this, R.string.error_enterprise_account);

            } else {
                Intent intent = new Intent(MyPassAreaListActivity.this, CodeIdentityActivityNew.class);
                intent.putExtra("key_is_from_my_area_identy", true);
                // The request code is not checked in onActivityResult; the returned extra alone
                // decides what happens.
                startActivityForResult(intent, 0x00);
            }
        }
    }

    private void initEvent() {
        // The adapter calls this for a row's re-identify action; the clicked view's tag carries
        // that row's PassAuthenticationModle.
        mAdapter.setReIdentyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        //企业帐号
                        ToastUtil.shwoBottomToast(MyPassAreaListActivity.this, R.string.error_enterprise_account);

                    } else {

                        // 跳转到身份选择界面
                        PassAuthenticationModle passAuthenticationModle = (PassAuthenticationModle) view.getTag();
                        String identity = passAuthenticationModle.getIdentity();
                        serviceIdentifySkip(identity);
                        Intent intent = new Intent(MyPassAreaListActivity.this, CodeIdentityActivityNew.class);
                        intent.putExtra("key_is_from_my_area_identy", true);
                        startActivityForResult(intent, 0x00);
                    }
                }
            }

        });

        // Renewal opens CodeSubmitActivity instead of the identity screen and hands it the row's
        // model under key_renewal_identifition.
        mAdapter.setRenewalIdentyListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        //企业帐号
                        ToastUtil.shwoBottomToast(MyPassAreaListActivity.this, R.string.error_enterprise_account);

                        return;
                    } else {

                        PassAuthenticationModle passAuthenticationModle = (PassAuthenticationModle) v.getTag();
                        String identity = passAuthenticationModle.getIdentity();
                        serviceIdentifySkip(identity);
                        Intent intent = new Intent(MyPassAreaListActivity.this, CodeSubmitActivity.class);

                        if (passAuthenticationModle != null) {
                            intent.putExtra("key_renewal_identifition", passAuthenticationModle);
                        }
                        intent.putExtra("key_is_from_my_area_identy", true);
                        startActivityForResult(intent, 0x00);

                    }
                }
            }
        });


        // A pull-down reloads the whole list through the same path as the first load.
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getPassAresList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    private void serviceIdentifySkip(String identity) {
        if (TextUtils.isEmpty(identity) && ("UIT003".equals(identity) || "UIT004".equals(identity))) {
            Intent intent = new Intent(this, CodeIdentityActivityNew.class);
            intent.putExtra("key_is_from_my_area_identy", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose data holds key_is_from_my_area_identy as true is acted on: the same
        // intent is forwarded to this screen's caller as RESULT_OK and this screen closes. Any
        // other result leaves the list as it was, without a reload.
        if (data != null && data.hasExtra("key_is_from_my_area_identy")) {
            boolean fromMyPassAreaIdenty = data.getBooleanExtra("key_is_from_my_area_identy", false);
            if (fromMyPassAreaIdenty) {
                clearToast = false;
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    private void getPassAresList() {
        // Puts the state view into loading, which reload() checks to ignore taps until a callback
        // ends the load.
        mLoadStateView.loading();
        // The token is read from the cache on each load, so a pull-down uses the current token.
        mPassAreaElement.setFixedParams(CacheUtils.getToken());
        // Success parses the body in onResponse and failure goes to onErrorResponse; both run on
        // the main thread, as Volley delivers them there, so they update views directly.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassAreaElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    // For a body of "null", Gson returns null. isEmpty() then throws, and the
                    // exception is shown as a failed load, as a failed request is.
                    List<PassAuthenticationModle> passAuthenticationModleList = gson.fromJson(s,new TypeToken<List<PassAuthenticationModle>>(){}.getType());
                    // The refresh indicator is stopped on every outcome: a parsed list, a parse
                    // exception and a network error.
                    pullToRefreshRecyclerView.onRefreshComplete();
                    ViewUtil.visiable(tvMore);
                    // An empty list shows the empty-verification state and leaves the adapter
                    // untouched; a non-empty list replaces the adapter's data and hides the state
                    // view.
                    if (passAuthenticationModleList.isEmpty()) {
                        mLoadStateView.loadEmptyVerification();
                    } else {
                        mAdapter.setList(passAuthenticationModleList);
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mUiContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is shown like a failed request, so a tap on the state view
                    // retries through reload().
                    mLoadStateView.loadDataFail();
                    ViewUtil.visiable(tvMore);
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLoadStateView.loadDataFail();
                ViewUtil.visiable(tvMore);
                // The error is handled without a toast, because the failure state is already shown
                // in the layout.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, MyPassAreaListActivity.this);
                pullToRefreshRecyclerView.onRefreshComplete();
            }
        }));
    }


}
