/*
 * Loads the URL passed in the intent into a WebView with JavaScript enabled, under a title bar
 * whose back arrow finishes the activity. The WebView is found in onCreate and destroyed in
 * onDestroy, before the superclass's own teardown.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ViewUtil;

/**
 * A web page: "key_home_detail_url" in a WebView under the title "key_home_detail_title"; the
 * title bar is hidden when "key_html_show_action_bar" is false.
 */
public class HtmlActivity extends BaseSwipBackAppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        String url = getIntent().getStringExtra("key_home_detail_url");
        String title = getIntent().getStringExtra("key_home_detail_title");
        // The extra defaults to true when absent, so the bar shows unless a caller passes false.
        boolean showActionBar = getIntent().getBooleanExtra("key_html_show_action_bar", true);

        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(title);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!showActionBar) {
            ViewUtil.gone(findViewById(R.id.layout_action_bar_top));
        }

        mWebView = (WebView) findViewById(R.id.webview_html);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // With no URL extra the page stays blank instead of loading null.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its teardown runs while the activity
        // is still alive.
        mWebView.destroy();
        super.onDestroy();
    }
}
