package com.evritor.community.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.qrcode.EncodingHandler;

/**
 * 通行码: shown right after log-in when the account asks for it (showPass "1"); the pass QR code,
 * refreshed on a tap, and the way on to the home screen ("key_show_update_dialog" is passed on).
 */
public class ShowPassCodeActivity extends BaseSwipBackAppCompatActivity {
    FrameLayout uiContainer;
    LoadStateView mLoadStateView;
    FrameLayout mFlQrCodeContainer;
    ImageView ivQrcode;
    TextView tvCode;
    TextView tvDefiniteTime;
    ImageView ivGif;
    TextView tvCountDown;
    ImageView ivFinish;
    LinearLayout mCountDownContainer;
    View bottomContainer;
    TextView mTvPassFailNotice;
    LinearLayout mLlContainerPassFailInfo;
    TextView mTvPassSuccessNotice;
    RelativeLayout mLlContainerPassSuccessInfo;
    LinearLayout mLlPassNotice;
    ImageView mIvPassCodeOutDate;
    LinearLayout mLlContainerActivities;
    TextView mTvActivities;

    private boolean showUpdateDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pass_code);
        ButterKnife.bind(this);
        showUpdateDialog = getIntent().getBooleanExtra("key_show_update_dialog", true);
        ViewUtil.gone(uiContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        GenerateCodeUtil.updatePassCode(passCodeChangedListener);
    }

    private GenerateCodeUtil.PassCodeChangedListener passCodeChangedListener = new GenerateCodeUtil.PassCodeChangedListener() {
        @Override
        public void onPassCodeChanged(String passCode) {
            tvCode.setText(passCode);
            String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), passCode, "B", CacheUtils.getAppVersion());
            new DrawPassCodeTask().execute(code);
        }
    };

    public void reload() {
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            GenerateCodeUtil.updateForce();
        }
    }

    /**
     * 点击二维码刷新
     */
    public void clickCodeRefresh() {
        GenerateCodeUtil.updateForce();
    }

    public void refresh() {
        GenerateCodeUtil.updateForce();
    }

    /**
     * Hides the pass result and shows the code again.
     */
    public void close() {
        ViewUtil.gone(mLlContainerPassSuccessInfo);
        ViewUtil.gone(mLlContainerPassFailInfo);
        ViewUtil.gone(mLlPassNotice);
        ViewUtil.visiable(mFlQrCodeContainer);
    }

    /**
     * 进入主页面
     */
    public void gotoHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("key_show_update_dialog", showUpdateDialog);
        startActivity(intent);
        finish();
    }

    /**
     * 绘制二维码的异步任务
     */
    private class DrawPassCodeTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... content) {
            return EncodingHandler.createQRCode(content[0], Utils.getDip(200, ShowPassCodeActivity.this));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The screen may be gone by now.
            if (bitmap != null && ivQrcode != null) {
                ivQrcode.setImageBitmap(bitmap);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
            }
        }
    }
}
