package com.evritor.community.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.passphrase.PassCodeRefreshElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通行码: shown right after log-in when the account asks for it (showPass "1"); the pass QR code,
 * refreshed on a tap, and the way on to the home screen ("key_show_update_dialog" is passed on).
 * As on the pass-code tab, the push connection brings the private values the code is made from
 * and the doors' results; each code is reported to the server and is valid until the next one.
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

    private static final String TAG = "ShowPassCodeActivity";
    // 通行码有效时长, as GenerateCodeUtil makes a new one
    private static final long CODE_VALID_TIME = 60 * 1000;

    /**
     * Passed on unchanged to the home screen. It is true unless the intent says otherwise.
     */
    private boolean showUpdateDialog = true;
    /**
     * Set once the first QR image is on screen. From then on a connection failure reconnects
     * instead of showing the failure view.
     */
    private boolean hasCode = false;
    /**
     * release() runs from both gotoHomeActivity and onDestroy. This flag makes the second call do
     * nothing.
     */
    private boolean released = false;
    private PassCodeRefreshElement mPassCodeRefreshElement = new PassCodeRefreshElement();
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pass_code);
        ButterKnife.bind(this);
        showUpdateDialog = getIntent().getBooleanExtra("key_show_update_dialog", true);
        ViewUtil.gone(uiContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        openConnection();
    }

    private void openConnection() {
        // Every new code comes back through passCodeChangedListener, which draws it, restarts the
        // countdown and reports it.
        GenerateCodeUtil.updatePassCode(passCodeChangedListener);
        // Type and listener are set before openConnection, so they apply from the first message of
        // this connection.
        CodeConnectUtil.getInstance().setCodeType(1);
        CodeConnectUtil.getInstance().setCodeConnectListener(codeConnectListener);
        CodeConnectUtil.getInstance().openConnection();
    }

    private GenerateCodeUtil.PassCodeChangedListener passCodeChangedListener = new GenerateCodeUtil.PassCodeChangedListener() {
        @Override
        public void onPassCodeChanged(String passCode) {
            // The digits show at once. The QR image is drawn off the main thread and appears when
            // DrawPassCodeTask finishes.
            tvCode.setText(passCode);
            String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), passCode, "B", CacheUtils.getAppVersion());
            new DrawPassCodeTask().execute(code);
            startCountDown();
            refreshPassCode(passCode);
        }
    };

    private CodeConnectUtil.CodeConnectListener codeConnectListener = new CodeConnectUtil.CodeConnectListener() {
        @Override
        public void onFailed() {
            LogUtils.e(TAG, "onFailed");
            // No code yet: the user may try again (reload); a code shown stays usable offline.
            if (!hasCode) {
                mLoadStateView.loadDataFail();
            } else {
                CodeConnectUtil.getInstance().tryReconnection();
            }
        }

        @Override
        public void onClose(boolean selfClose) {
            // Only a close not made by this side is reconnected.
            if (!selfClose) {
                CodeConnectUtil.getInstance().tryReconnection();
            }
        }

        @Override
        public void onTextMessage(String payload) {
            try {
                // A payload that fails to parse is caught and dropped. Only "openDoor" messages
                // change the screen. Code "000" is a pass; any other code, or none, is a failure.
                PassCodePushModel model = new Gson().fromJson(payload, PassCodePushModel.class);
                if (model != null && "openDoor".equals(model.getAct())) {
                    showPassResult("000".equals(model.getCode()), model.getDescribe());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The door's result in place of the hint; every result makes a new code, as a code opens once.
     */
    private void showPassResult(boolean success, String describe) {
        ViewUtil.visiable(mLlPassNotice);
        if (success) {
            Utils.callVibrate(this);//手机震动
            mTvPassSuccessNotice.setText(describe);
            ViewUtil.visiable(mLlContainerPassSuccessInfo);
            ViewUtil.gone(mLlContainerPassFailInfo);
        } else {
            mTvPassFailNotice.setText(describe);
            ViewUtil.gone(mLlContainerPassSuccessInfo);
            ViewUtil.visiable(mLlContainerPassFailInfo);
        }
        GenerateCodeUtil.updateForce();
    }

    /**
     * 有效期: the time the code is valid until and the seconds left.
     */
    private void startCountDown() {
        // Without this cancel, the old timer would keep writing tvCountDown next to the new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Seconds are cut off. A code shown at 14:05:30 is valid for 60 s and reads "14:06".
        String until = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + CODE_VALID_TIME));
        tvDefiniteTime.setText(getString(R.string.pass_code_definite_time, until));
        ViewUtil.visiable(mCountDownContainer);
        mCountDownTimer = new CountDownTimer(CODE_VALID_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so 59,400 ms left shows 60 and the last tick never shows 0.
                tvCountDown.setText(getString(R.string.pass_code_count_down, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // The last tick can come while time is still above zero, so 0 is set here.
                tvCountDown.setText(getString(R.string.pass_code_count_down, 0));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Tells the server the code shown, so the doors accept it.
     */
    private void refreshPassCode(String passCode) {
        mPassCodeRefreshElement.setParams(passCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeRefreshElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The reply is only parsed. On error it is logged and the code stays on screen.
                mPassCodeRefreshElement.parseResponse(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.e(TAG, "refreshPassCode:" + volleyError);
            }
        }));
    }

    /**
     * 重新加载: after the connection failed, before any code came.
     */
    public void reload() {
        // A tap while loading would otherwise open a second connection.
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            openConnection();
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

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Lets the code and the connection go; done before the home screen opens, whose pass-code tab
     * takes them over.
     */
    private void release() {
        if (released) {
            return;
        }
        released = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().close();
        // A refresh still queued for the last code is dropped.
        MyApplication.getInstance().cancelPendingRequests(mPassCodeRefreshElement);
    }

    /**
     * 进入主页面
     */
    public void gotoHomeActivity() {
        // Done here rather than left to onDestroy, which runs only after the home screen has
        // started.
        release();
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
                // Only a drawn bitmap counts as having a code. A null result leaves the loading or
                // failure view as it was.
                hasCode = true;
                ivQrcode.setImageBitmap(bitmap);
                // Only the first image swaps the loading view for the code. Later codes just
                // replace the image.
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
            }
        }
    }
}
