/*
 * Drives the login screen for the app. onCreate binds the views, reads intent flags and the saved
 * account, fades the form in over a background image, wires the text watchers, and then checks for
 * an app update. A login attempt registers a one-shot listener with the LoginModel singleton and
 * then starts the login, so the listener sees the result. On success the listener saves the
 * credentials, closes the other activities and opens the pass-code screen or the home screen. The
 * showUpdateDialog flag is shared by the update check and the hand-off to the next screen, so a
 * notice shown here is not shown again there.
 */
package com.evritor.community.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.guide.GuideActivity1;
import com.evritor.community.guide.GuideActivityTF;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.home.ShowPassCodeActivity;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ChangeConfigUtil;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivityNew extends BaseSwipBackAppCompatActivity {
    private final String TAG = "LoginActivity1";
    /**
     * Set from the intent extra of the same name in initData.
     */
    private boolean loginOutBySelf = false;
    /**
     * When true, the back button opens a guide screen instead of finishing, and the flag is passed
     * on to that screen.
     */
    private boolean loginFailInMain = false;
    /**
     * Starts true and can be lowered by the intent. It is cleared once an update notice has been
     * shown here, and its value is passed to the next screen in gotoHomeActivity.
     */
    private boolean showUpdateDialog = true;
    @BindView(R.id.layout_ui_container)
    LinearLayout uiContainer;
    @BindView(R.id.iv_bg_activity_login)
    ImageView ivBackground;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.civ_head_activity_login)
    CircularImage civHead;
    @BindView(R.id.ed_account_activity_login)
    EditText edAccount;
    @BindView(R.id.ed_password_activity_login)
    EditText edPassword;
    @BindView(R.id.btn_login_activity_login)
    Button btnLogin;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;

    /**
     * 是否为空
     */
    private boolean isEmptyAccount = true;
    private boolean isEmptyPassWord = true;

    private UpdateInfoElement mUpdateInfoElement;
    private LoginElement mLoginElement;

    private String mAccount;
    private String mPassword;

    private String projectPicturePath;
    private String headPhptoUrl;

    /**
     * Any message posted here shows the login-timeout toast. initData posts one with a 500 ms
     * delay when the intent reports a timeout, and onDestroy removes it if the screen closes
     * first.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.shwoBottomToast(LoginActivityNew.this, "登录超时，请重新登录!");
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before initView enables or disables the button.
        // initData must run first because initView loads the head photo it finds. initEvent
        // installs the watchers that react to the account text it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        checkToken = false;
        initData();
        initView();
        initEvent();
        checkUpdate();
    }

    /**
     * 获取之前输入过的数据
     */
    private void initData() {
        Intent intent = getIntent();
        mUpdateInfoElement = new UpdateInfoElement();
        mLoginElement = new LoginElement();

        if (null != intent) {
            if (intent.hasExtra("key_login_out_by_self")) {
                loginOutBySelf = intent.getBooleanExtra("key_login_out_by_self", false);
            }
            if (intent.hasExtra("key_login_fail_from_main")) {
                loginFailInMain = intent.getBooleanExtra("key_login_fail_from_main", false);
            }
            if (intent.hasExtra("error_login_time_out")) {
                boolean timeOut = intent.getBooleanExtra("error_login_time_out", false);
                if (timeOut) {
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }

            }
            if (intent.hasExtra("key_show_update_dialog")) {
                showUpdateDialog = intent.getBooleanExtra("key_show_update_dialog", true);
            }
        }
        // Index 0 holds the saved account and index 1 the saved password. The head photo URL is
        // looked up per account, so it is only read when an account exists.
        String[] user = Utils.getAccountInfo(this);
        mAccount = user[0];
        mPassword = user[1];
        if (!TextUtils.isEmpty(mAccount)) {
            headPhptoUrl = PreferencesUtils.getHeadPhotUrl(this, mAccount);
        }

    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Both empty flags start true, so the button starts disabled. The watchers enable it
        // later, once both fields hold text.
        updateBtnLogin();

        mTvTitleActionBarTop.setText(getString(R.string.login_login));
        ViewUtil.visiable(mImgBackActionBarTop);

        GlideUtil.loadPic(this, headPhptoUrl, civHead, R.drawable.pic_headplaceholder);
        // When no project picture path is set, the bundled background is loaded. Either way the
        // form container is faded in once the image is ready, and the form is filled only when
        // that 500 ms fade ends.
        if (TextUtils.isEmpty(projectPicturePath))
            Glide.with(this).load(R.drawable.bg_times_square)
                    .into(new GlideDrawableImageViewTarget(ivBackground) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            ViewUtil.visiable(uiContainer);
                            // The alpha goes from 0 to 1 and then holds at 1, so the container
                            // reaches full opacity in the first half of the 500 ms.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(uiContainer, "alpha", 0f, 1f, 1f).setDuration(500);
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setupLoginView();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animator.start();
                        }
                    });
        else
            Glide.with(this).load(projectPicturePath)
                    .placeholder(R.drawable.bg_times_square)
                    .centerCrop().into(new GlideDrawableImageViewTarget(ivBackground) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    ViewUtil.visiable(uiContainer);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(uiContainer, "alpha", 0f, 1f, 1f).setDuration(500);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setupLoginView();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
            });
    }

    /**
     * Fills the form from the saved account. With an account and a password, both fields are
     * filled and no keyboard is shown. With an account but no password, the password field gets
     * focus and the keyboard. With no account, the account field gets focus and the keyboard.
     * Setting the text fires the watchers, which update the button.
     */
    private void setupLoginView() {
        ViewUtil.visiable(uiContainer);
        if (!TextUtils.isEmpty(mAccount)) {
            edAccount.setText(mAccount);
            if (!TextUtils.isEmpty(mPassword)) {
                edPassword.setText(mPassword);
            } else {
                edPassword.requestFocus();

                final InputMethodManager inputManager = (InputMethodManager) edPassword
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // The keyboard is requested on a Timer thread 500 ms later, so focus has settled
                // first. Each call creates a new Timer for a single task, ended after it.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        inputManager.showSoftInput(edPassword, 0);
                        timer.cancel();
                    }
                }, 500);
            }
        } else {
            edAccount.requestFocus();

            final InputMethodManager inputManager = (InputMethodManager) edAccount
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    inputManager.showSoftInput(edAccount, 0);
                    timer.cancel();
                }
            }, 500);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        // The guide screen is started without finishing this one. The ASAP configuration selects
        // the guide screen variant.
        if (loginFailInMain) {
            Intent intent = null;
            if (ConfigUtils.isASAP()) {
                intent = new Intent(this, GuideActivityTF.class);
            } else {
                intent = new Intent(this, GuideActivity1.class);
            }
            intent.putExtra("key_login_fail_from_main", true);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_login_activity_login)
    public void login() {
        loginAccount();
    }

    @OnClick(R.id.tv_forgetpwd_activity_login)
    public void forgetPassword() {
        // The fast double-click guard keeps two register screens from opening. The register screen
        // is opened in its password-reset mode and is given the trimmed account text as the phone
        // number when that text is not empty.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, RegisterActivityNew.class);
            intent.putExtra("key_is_register", false);
            if (!TextUtils.isEmpty(edAccount.getText().toString().trim())) {
                intent.putExtra("key_code_phone_num", edAccount.getText().toString().trim());
            }
            startActivity(intent);

        }
    }

    @OnClick(R.id.tv_change_config)
    public void changeConfig() {
        ChangeConfigUtil.changeConfig(this);
    }

    /**
     * Setting the saved account text at the end triggers the account watcher below. That clears
     * isEmptyAccount and loads the head photo, and the cursor is then placed after the last
     * character.
     */
    private void initEvent() {
        edAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the account also clears the password. That fires the password watcher,
                // so both flags end up empty and the button is disabled.
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyAccount = true;
                    edPassword.setText("");
                } else {
                    // The head photo follows the typed account. A cached URL is loaded if one
                    // exists, otherwise the placeholder is shown again.
                    headPhptoUrl = PreferencesUtils.getHeadPhotUrl(LoginActivityNew.this, s.toString());
                    if (!TextUtils.isEmpty(headPhptoUrl)) {
                        GlideUtil.loadPic(LoginActivityNew.this, headPhptoUrl, civHead, R.drawable.pic_headplaceholder);
                    } else {
                        civHead.setImageResource(R.drawable.pic_headplaceholder);
                    }
                    isEmptyAccount = false;
                }
                updateBtnLogin();
            }
        });
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyPassWord = true;
                } else {
                    isEmptyPassWord = false;
                }
                updateBtnLogin();
            }
        });
        if (!TextUtils.isEmpty(mAccount)) {
            edAccount.setText(mAccount);
            edAccount.setSelection(edAccount.getText().length());
        }
    }

    /**
     * The button is enabled only when both fields are non-empty. The check uses the raw text, so "
     * " counts as filled here. loginAccount trims it to "" and shows the "enter account" toast
     * instead of logging in.
     */
    private void updateBtnLogin() {
        if (isEmptyAccount || isEmptyPassWord) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    /**
     * 执行登陆请求
     */
    private void loginAccount() {
        // The trimmed values are stored in the fields, because on success the listener saves
        // exactly these values.
        mAccount = edAccount.getText().toString().trim();
        mPassword = edPassword.getText().toString().trim();
        if (null == mAccount || mAccount.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入账号!");
            return;
        }

        if (null == mPassword || mPassword.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入密码!");
            return;
        }

        showLoadingDialog();
        mLoginElement.setParams(mAccount, mPassword);
        String pkName = getPackageName();
        // If the package lookup fails, the client version is simply not set and the login still
        // goes ahead.
        try {
            mLoginElement.setcVersion(getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The listener is added before login starts, so a status change reported at once during
        // the call is still caught. The listener removes itself on its first callback.
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mAccount, mPassword, false);
    }

    private void checkUpdate() {
        // A completed earlier check is answered from the cached preferences without a network
        // call. The cached notice is shown only when it is allowed and an update is needed, and
        // then showUpdateDialog is cleared.
        if (PreferencesUtils.getCheckUpdateCompleted(this)) {
            if (showUpdateDialog && PreferencesUtils.getIsNeedUpdate(this)) {
                UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(this));
                updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(this));
                updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(this));
                updateNoticeDialog.show(getSupportFragmentManager(), UpdateNoticeDialog.class.getSimpleName());
                showUpdateDialog = false;
            }
        } else {
            getUpdateInfo();
        }
    }

    /**
     * 获取是否需要更新，如果需要更新，那么提示
     */
    private void getUpdateInfo() {

        // The update request is sent with an empty token, since no login has happened yet.
        mUpdateInfoElement.setmToken("");
        try {
            String pkName = getPackageName();
            mUpdateInfoElement.setcVersion(getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A normal response means no update is needed. The check is recorded as completed,
                // so later screens read the cache.
                PreferencesUtils.putCheckUpdateCompleted(LoginActivityNew.this, true);
                PreferencesUtils.putIsNeedUpdate(LoginActivityNew.this, false);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An unknown-status error carries the update details. Its code, description and
                // data are cached for later screens, and the notice is shown from the error
                // itself.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    PreferencesUtils.putCheckUpdateCompleted(LoginActivityNew.this, true);
                    PreferencesUtils.putIsNeedUpdate(LoginActivityNew.this, true);
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(LoginActivityNew.this, exception.getCode());
                    PreferencesUtils.putLatestVersionNumber(LoginActivityNew.this, exception.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(LoginActivityNew.this, exception.getData());
                    UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setVolleyError(volleyError);
                    // The answer may come after the screen saved its state; the notice then shows
                    // when the screen returns.
                    getSupportFragmentManager().beginTransaction().add(updateNoticeDialog, UpdateNoticeDialog.class.getSimpleName()).commitAllowingStateLoss();
                    showUpdateDialog = false;
                } else {
                    // For any other error the check is marked as not completed, so the next
                    // checkUpdate sends the request again.
                    PreferencesUtils.putCheckUpdateCompleted(LoginActivityNew.this, false);
                }

            }
        }));
    }

    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            // The listener removes itself first, so each login attempt gets exactly one callback
            // even if the model reports more status changes.
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                Utils.saveAccountInfo(LoginActivityNew.this, mAccount, mPassword);
                gotoHomeActivity();
            } else {
                dissmissLoadingDialog();
                String error = getString(R.string.error_account_info);
                // A description equal to the bad-credentials string is shown as an inline error on
                // the password field. Any other description is shown as a toast.
                if (error.equals(describe)) {
                    edPassword.setError(getString(R.string.error_account_info));
                } else {
                    ToastUtil.shwoBottomToast(LoginActivityNew.this, describe);
                }
            }
        }
    };

    public void gotoHomeActivity() {
        Intent intent = null;
        // The pass-code screen opens only when the cached status is "1" and the login info's
        // showPass is also "1". Every other combination goes to the home screen.
        if (CacheUtils.getStatus().equals("1")) {
            //showPass为"1"时进入通行码页面
            if (LoginCacheUtil.getLoginInfo().getShowPass().equals("1")) {
                intent = new Intent(LoginActivityNew.this, ShowPassCodeActivity.class);
            } else {
                intent = new Intent(LoginActivityNew.this, HomeActivity.class);
            }
        } else {
            intent = new Intent(LoginActivityNew.this, HomeActivity.class);
        }
        intent.putExtra("key_show_update_dialog", showUpdateDialog);
        // The other activities are closed before the next screen starts, and this one finishes
        // after it, so the new screen is left alone on the back stack.
        ActivityUtils.getInstance().exitAllExcept(LoginActivityNew.this);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending login and update requests are cancelled, the login listener removed and the
        // timeout toast dropped, so their callbacks do not reach a destroyed activity.
        mLoginElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        mHandler.removeCallbacksAndMessages(null);
    }

}
