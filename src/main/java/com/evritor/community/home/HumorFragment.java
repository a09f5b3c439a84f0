/*
 * Shows a web page in a bridge-enabled WebView and covers it with a load-state view while it loads
 * or after it fails. initView wires the views, a WebViewClient and a tap-to-retry listener, then
 * calls initData, which works out the URL and either shows the network-failure state or starts a
 * load. The mLoadError flag is cleared by initData before each load, set by main-frame or SSL
 * errors, and read in onPageFinished to decide whether the overlay stays. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroyView, so while the view exists a
 * re-login-after-reconnect event can rerun initData.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import de.greenrobot.event.EventBus;

public class HumorFragment extends BaseFragment {
    private final static String TAG = "HumorFragment";

    private LoadStateView mLoadStateView;


    private BridgeWebView mWebView;
    private String mUrl;
    /**
     * Source of the page URL, set through setFunctionModule; it must be set before initData runs
     * for its URL to be used.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;


    private ImageView ivBackground;
    private String mAccount;
    private String projectPicturePath;
    //加载失败
    private boolean mLoadError = false;

    public HumorFragment() {
        // Required empty public constructor
    }


    public static HumorFragment newInstance(String param1) {
        return new HumorFragment();
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        mModuleInfo = moduleInfo;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStatPageName("每日一笑界面");
        LogUtils.i(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_humor, container, false);
        ButterKnife.bind(this, fragmentView);
        // Paired with the unregister in onDestroyView, so each view lifetime has one registration
        // and a recreated view registers again.
        EventBus.getDefault().register(this);
        //背景图路径
        String[] user = Utils.getAccountInfo(getActivity());
        // Only the first element of the account info is used, as the key for reading the
        // per-account project picture preference.
        mAccount = user[0];
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(getActivity(), mAccount);
        return fragmentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        initTitleBar();
        // getView() is non-null only after onCreateView has returned, so initView must run after
        // the view exists.
        ivBackground = (ImageView) getView().findViewById(R.id.iv_bg_activity_code_indentity);
        mLoadStateView = (LoadStateView) getView().findViewById(R.id.layout_loading_status);

        mWebView = (BridgeWebView) getView().findViewById(R.id.webView_home);
        // Handles bridge messages the page sends without naming a registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing counts; a failed picture or script leaves it shown.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView still reports the page as finished after an error. If mLoadError is
                // set, the overlay switches to the network-failure state; otherwise it is hidden
                // and the page shows.
                if (mLoadError) {
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                } else
                    mLoadStateView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
                mLoadError = true;
            }
        });

        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a load is in progress, so repeated taps don't restart it.
                // Otherwise a tap on the failure state retries from initData.
                if (mLoadStateView.isLoading() == false)
                    initData();
            }
        });
        initData();
    }


    private void initData() {
        // When mModuleInfo is null, mUrl keeps its last value, which is null on the first call,
        // and that value is what getHumorUrl receives.
        if (mModuleInfo != null)
            mUrl = mModuleInfo.getUrl();
        mUrl = HtmlUtils.getHumorUrl(mUrl);
        // When offline, the failure state is shown without touching the WebView, and mLoadError is
        // left as it was.
        if (!Utils.isNetworkConnected(getActivity())) {
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loadNetWorkFail();
        } else {
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loading();
            // Cleared right before loadUrl, so the coming onPageFinished reflects only this
            // attempt.
            mLoadError = false;
            mWebView.loadUrl(mUrl);
        }

    }


    /**
     * Only the reconnect-login case reloads. The first two conditions are checked first and do
     * nothing, so an event that matches one of them never reaches the reload branch.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh() && (mWebView != null)) {
        } else if (event.isGetLatestHomeNews() && (mWebView != null)) {
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            //重新登陆
            initData();
        }
    }

    @Override
    public void showView(int state) {

    }

    @Override
    public void resetView() {

    }

    private void initTitleBar() {
    }

    private void loadSavedData(Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i(TAG, "onDestroyView()");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
