/*
 * Runs one screen for both registering and resetting a password, chosen by an intent flag. The
 * user asks for an SMS code for a checked phone number, which disables the code button for a
 * countdown; the submit button works only while all four fields hold text. A submit passes local
 * checks, then sends phone, code and password in one request. On success the fields are locked,
 * registerSuc is set and the shared LoginModel logs in with the same account and password. The
 * listener field takes that result: success saves the account and opens home, failure keeps the
 * screen so the next submit only logs in.
 */
package com.evritor.community.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetAuthCodeElement;
import com.evritor.community.download.RegisterElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

/**
 * 注册 / 找回密码. "key_is_register" (default true) chooses which; "key_code_phone_num" prefills
 * the phone. The phone gets an SMS code, then code, password and confirmation go to the server in
 * one request; registering also needs the agreement ticked. Success logs in and opens the home.
 */
public class RegisterActivityNew extends BaseSwipBackAppCompatActivity {
    LinearLayout uiContainer;
    ImageView imgBack;
    TextView mTvTitleActionBarTop;
    LinearLayout mIdAgreement;
    EditText edInputPhoneNumber;
    TextView btnGetauth;
    EditText mEnterAuthCode;
    Button commit;
    Button changePwd;
    EditText edPassword;
    EditText edConfirm;
    TextView tvAgreement;

    /**
     * Replaced in onCreate by the intent flag; it picks the titles, the agreement row and the type
     * sent with both requests.
     */
    private boolean isRegister = true;
    private GetAuthCodeElement mGetAuthCodeElement;
    private RegisterElement mRegisterElement;
    /**
     * Phone and password last sent to the server; autoLogin and the listener's success path read
     * them, so register must set them before either runs.
     */
    private String mAccount;
    private String mPassword;
    /**
     * Set once the server took the password; a later click then only retries the log-in.
     */
    private boolean registerSuc = false;

    /**
     * The get-code view stays disabled from the request until the countdown ends, so a second
     * code cannot be asked for mid-countdown.
     */
    private CountDownTimer mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is divided down to whole seconds, so 59500 ms shows as 59
            // followed by the wait text; it updates about once a second.
            btnGetauth.setText(millisUntilFinished / 1000 + getString(R.string.register_getauth_wait));
        }

        @Override
        public void onFinish() {
            btnGetauth.setEnabled(true);
            btnGetauth.setText(getString(R.string.register_getauth));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nobody is logged in yet on this screen.
        checkToken = false;
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        mGetAuthCodeElement = new GetAuthCodeElement();
        mRegisterElement = new RegisterElement();
        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("key_is_register", true);
        if (intent.hasExtra("key_code_phone_num")) {
            // The phone is filled before initView, whose updateSubmitBtn call then sees it; the
            // text watchers are added only afterwards in initEvent.
            edInputPhoneNumber.setText(intent.getStringExtra("key_code_phone_num"));
        }
        initView();
        initEvent();
    }

    private void initView() {
        if (isRegister) {
            mTvTitleActionBarTop.setText(R.string.title_register);
            changePwd.setText(R.string.btn_register);
            ViewUtil.visiable(mIdAgreement);
        } else {
            mTvTitleActionBarTop.setText(R.string.title_find_password);
            changePwd.setText(R.string.btn_confirm_password);
            ViewUtil.gone(mIdAgreement);
        }
        updateSubmitBtn();
    }

    private void initEvent() {
        // One watcher is shared by the four fields and re-checks all of them after any edit.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitBtn();
            }
        };
        edInputPhoneNumber.addTextChangedListener(watcher);
        mEnterAuthCode.addTextChangedListener(watcher);
        edPassword.addTextChangedListener(watcher);
        edConfirm.addTextChangedListener(watcher);
    }

    public void back() {
        finish();
    }

    /**
     * 获取验证码
     */
    public void getAuth() {
        String phoneNum = edInputPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.shwoBottomToast(this, "请输入手机号码");
            return;
        }
        if (!Utils.isMobileNO(phoneNum)) {
            ToastUtil.shwoBottomToast(this, "请输入正确的手机号码");
            return;
        }
        showLoadingDialog();
        // The button is disabled before the request goes out, so a second tap cannot send another
        // request while this one runs.
        btnGetauth.setEnabled(false);
        // The type is true for password recovery and false for registration.
        mGetAuthCodeElement.setType(!isRegister);
        mGetAuthCodeElement.setParams(phoneNum);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetAuthCodeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                mTimer.start();
                ToastUtil.shwoBottomToast(RegisterActivityNew.this, "验证码已发送,请注意查收");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // A failed request starts no countdown, so the button is enabled at once for
                // another try.
                btnGetauth.setEnabled(true);
                // The server says why (already registered, not registered ...).
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    ToastUtil.shwoBottomToast(RegisterActivityNew.this, ((UnkonwStatusException) volleyError).getDescribe());
                } else {
                    ToastUtil.shwoBottomToast(RegisterActivityNew.this, "获取验证码失败");
                }
            }
        }));
    }

    /**
     * Checks phone, code and the two passwords (6-12 characters, equal), and the agreement when
     * registering, then sends them.
     */
    public void checkPassword() {
        String phoneNum = edInputPhoneNumber.getText().toString().trim();
        String authCode = mEnterAuthCode.getText().toString().trim();
        // The passwords are not trimmed, unlike phone and code, so spaces count toward the 6 to 12
        // characters: " abcde" has length 6 and passes.
        String password = edPassword.getText().toString();
        String confirm = edConfirm.getText().toString();
        // Only the first failing check is reported; an empty code together with a 3-character
        // password shows just the code message.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.shwoBottomToast(this, "请输入手机号码");
        } else if (!Utils.isMobileNO(phoneNum)) {
            ToastUtil.shwoBottomToast(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(authCode)) {
            ToastUtil.shwoBottomToast(this, "请输入验证码");
        } else if (password.length() < 6 || password.length() > 12) {
            ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
            edPassword.setError("密码必须由6-12个字符组成");
        } else if (confirm.length() < 6 || confirm.length() > 12) {
            edConfirm.setError("密码必须由6-12个字符组成");
            ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
        } else if (!password.equals(confirm)) {
            // A mismatch only marks the confirm field with an error and shows no toast.
            edConfirm.setError("密码两次输入不一致，请重新输入");
        } else if (isRegister && !tvAgreement.isSelected()) {
            ToastUtil.shwoBottomToast(this, "请阅读并同意用户协议");
        } else if (registerSuc) {
            // The fields were locked when registerSuc was set, so the values checked above are the
            // ones already held in mAccount and mPassword.
            autoLogin();
        } else {
            register(phoneNum, authCode, confirm);
        }
    }

    /**
     * Ticks or unticks the agreement.
     */
    public void checkAgreement() {
        // The agreement is kept as the selected state of the text view, which checkPassword reads.
        tvAgreement.setSelected(!tvAgreement.isSelected());
    }

    /**
     * 注册或找回密码
     */
    private void register(String phoneNum, String authCode, String password) {
        showLoadingDialog();
        // Stored before the request because the response path and the later log-in use these, not
        // the current field text.
        mAccount = phoneNum;
        mPassword = password;
        // As in SetPassWordFragment: type true finds the password again.
        mRegisterElement.setType(!isRegister);
        mRegisterElement.setParams(phoneNum, authCode, password, "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRegisterElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(RegisterActivityNew.this, isRegister ? "注册成功" : "您已经成功找回密码");
                // The fields are locked so the log-in uses what the server took.
                edInputPhoneNumber.setEnabled(false);
                mEnterAuthCode.setEnabled(false);
                edPassword.setEnabled(false);
                edConfirm.setEnabled(false);
                // registerSuc stays true from here on, even if the log-in that follows fails.
                registerSuc = true;
                autoLogin();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    // 112 wrong code, 113 code out of time; the others say why themselves.
                    if ("112".equals(exception.getCode())) {
                        ToastUtil.shwoBottomToast(RegisterActivityNew.this, "验证码错误");
                    } else if ("113".equals(exception.getCode())) {
                        ToastUtil.shwoBottomToast(RegisterActivityNew.this, "验证码已过期，请重新获取");
                    } else {
                        ToastUtil.shwoBottomToast(RegisterActivityNew.this, exception.getDescribe());
                    }
                } else {
                    // Any other failure, such as no connection, shows the general network message.
                    ToastUtil.shwoBottomToast(RegisterActivityNew.this, R.string.error_network);
                }
            }
        }));
    }

    private void autoLogin() {
        showLoadingDialog();
        // The same listener object is added on each call; addLoginStatusChangedListener skips it
        // when it is already registered, so retries don't stack copies.
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        // offlineEnable is false, so an unreachable server ends in the failure branch of listener
        // rather than in an offline log-in from the cached account.
        LoginModel.getInstance().login(mAccount, mPassword, false);
    }

    /**
     * Held in a field rather than made per call, so onDestroy can remove it when the screen closes
     * during a log-in.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            // login() itself first reports the loading state.
            if (LoginModel.getInstance().isLoading()) {
                return;
            }
            // It removes itself on the first state that is not loading, so each autoLogin call
            // handles one outcome.
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            dissmissLoadingDialog();
            if (LoginModel.getInstance().isLogin()) {
                Utils.saveAccountInfo(RegisterActivityNew.this, mAccount, mPassword);
                ActivityUtils.getInstance().exitAllExcept(RegisterActivityNew.this);
                startActivity(new Intent(RegisterActivityNew.this, HomeActivity.class));
                finish();
            } else {
                // The next click only retries the log-in.
                changePwd.setText(R.string.login_login);
                ToastUtil.shwoBottomToast(RegisterActivityNew.this, describe);
            }
        }
    };

    /**
     * The button works only when all four fields hold text.
     */
    private void updateSubmitBtn() {
        // Text is not trimmed here, so a field holding only spaces counts as filled and enables
        // the button; checkPassword then catches it.
        boolean empty = TextUtils.isEmpty(edInputPhoneNumber.getText().toString())
                || TextUtils.isEmpty(mEnterAuthCode.getText().toString())
                || TextUtils.isEmpty(edPassword.getText().toString())
                || TextUtils.isEmpty(edConfirm.getText().toString());
        changePwd.setEnabled(!empty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from touching the views of a destroyed
        // screen.
        mTimer.cancel();
        // Removing the listener stops a log-in that ends later from opening home from this closed
        // screen.
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        // Pending code and register requests are cancelled, so their handlers do not run after the
        // screen is gone.
        MyApplication.getInstance().cancelPendingRequests(mGetAuthCodeElement);
        MyApplication.getInstance().cancelPendingRequests(mRegisterElement);
    }
}
