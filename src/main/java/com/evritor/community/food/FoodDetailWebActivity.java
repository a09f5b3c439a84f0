/*
 * Shows a web page of a product under a title, both taken from the intent. A loading view covers
 * the page until the WebView reports that the page has finished; tapping that view reloads the
 * page only while no load is running. The back arrow closes the screen.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * 商品详情(网页): the page at key_food_detail_url under the title key_food_detail_title; the
 * buying and group buttons stay hidden.
 */
public class FoodDetailWebActivity extends BaseSwipBackAppCompatActivity {

    /**
     * These views are bound by ButterKnife in onCreate; the buttons belong to the layout but this
     * screen never sets them up.
     */
    ImageView imgBack;
    TextView tvTitle;
    LoadStateView loadStateView;
    WebView webView;
    BottomSheetLayout bottomSheetLayout;
    Button btnAddToTrolley;
    Button btnBuy;
    Button btnGroupOnNotBegin;
    Button btnGroupNumber;
    Button btnGroupEnd;
    Button btnJoinGroup;
    Button btnSetRemind;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail_web);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("key_food_detail_title"));
        url = getIntent().getStringExtra("key_food_detail_url");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ViewUtil.gone(loadStateView);
            }
        });
        load();
    }

    private void load() {
        loadStateView.loading();
        ViewUtil.visiable(loadStateView);
        // A missing URL is turned into an empty string so that loadUrl never receives null.
        webView.loadUrl(url == null ? "" : url);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // A reload happens only when the loading view is idle, so taps during a load are
                // ignored.
                if (!loadStateView.isLoading()) {
                    load();
                }
                break;
            default:
                break;
        }
    }
}
