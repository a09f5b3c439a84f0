/*
 * Shows a title bar over an empty container. onClick closes the screen for the back button, and
 * for the loading-status view it runs showContent again unless that view is loading. showContent
 * only hides LoadStateView and shows the container.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * 申请服务: for now the title bar over an empty page; back closes it.
 */
public class ApplyServiceActivity extends BaseSwipBackAppCompatActivity {
    ImageView mImgBackActionBarTop;
    TextView mTvTitleActionBarTop;
    LoadStateView mLayoutLoadingStatus;
    RelativeLayout mLayoutUiContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_service);
        // Runs before any field is used; the title view is read right after.
        ButterKnife.bind(this);
        mTvTitleActionBarTop.setText(R.string.title_apply_service);
        showContent();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // 重新加载
                if (!mLayoutLoadingStatus.isLoading()) {
                    showContent();
                }
                break;
            default:
                break;
        }
    }

    private void showContent() {
        // Hiding the status view and showing the container is all the content there is.
        ViewUtil.gone(mLayoutLoadingStatus);
        ViewUtil.visiable(mLayoutUiContainer);
    }
}
