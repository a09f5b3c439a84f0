/*
 * Opens the welfare bean's url in an in-app WebView with JavaScript on, titled with the bean's
 * name. Nothing is loaded when the bean or its url is missing, and the WebView is destroyed in
 * onDestroy.
 */
package com.evritor.community.goodwelfare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.WelfareBean;

/**
 * A welfare web page: the url of the WelfareBean in "key_model_parameters_detail", under its name.
 */
public class WelfareWebActivity extends BaseSwipBackAppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        WelfareBean bean = (WelfareBean) getIntent().getSerializableExtra("key_model_parameters_detail");

        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.webview_html);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(bean.getName());
            // TextUtils.isEmpty covers both a null and an empty url.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                mWebView.loadUrl(bean.getUrl());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down by super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
