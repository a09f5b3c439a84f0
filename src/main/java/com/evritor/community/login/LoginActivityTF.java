/*
 * Login screen that fills the account field from stored credentials, enables the login button only
 * while both fields hold text, and submits through the LoginModel singleton. A one-shot status
 * listener is registered just before each login call. On success it saves the credentials and
 * moves to the pass-code or home screen; on failure it shows the error. At creation the screen
 * also checks for an app update, reading an earlier completed check back from preferences or else
 * queueing a request whose error callback carries the update data. showUpdateDialog links the
 * incoming intent extra, the update notice and the extra handed to the next screen.
 */
package com.evritor.community.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.home.ShowPassCodeActivity;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ChangeConfigUtil;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

public class LoginActivityTF extends BaseSwipBackAppCompatActivity {

    private final String TAG = LoginActivityTF.class.getSimpleName();

    @BindView(R.id.layout_ui_container)
    LinearLayout uiContainer;

    @BindView(R.id.ed_account_activity_login)
    EditText edAccount;

    @BindView(R.id.ed_password_activity_login)
    EditText edPassword;

    @BindView(R.id.btn_login_activity_login)
    Button btnLogin;

    private LoginElement mLoginElement;

    private UpdateInfoElement mUpdateInfoElement;

    /**
     * Starts true and can be turned off by the caller's key_show_update_dialog extra. It becomes
     * false once this screen shows the update notice, and gotoHomeActivity forwards it as the same
     * extra.
     */
    private boolean showUpdateDialog = true;

    /**
     * Holds the stored account from initData, then the trimmed field value from each login
     * attempt; the listener saves it on success.
     */
    private String mAccount;

    /**
     * Holds the stored password from initData, then the trimmed field value from each attempt; it
     * is never written back into the password field.
     */
    private String mPassword;

    /**
     * Both flags start true and are refreshed only by the text watchers; updateBtnLogin enables
     * the button only when both are false.
     */
    private boolean isEmptyAccount = true;

    private boolean isEmptyPassWord = true;

    /**
     * Any message shows the login-timeout toast. initData posts one 500 ms after creation when the
     * caller flagged a timeout, and onDestroy drops it if it is still pending.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.shwoBottomToast(LoginActivityTF.this,R.string.login_over_time);
        }
    };

    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            // Removed first so later status changes on the shared LoginModel cannot navigate or
            // show errors again; loginAccount adds it back for each attempt.
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                Utils.saveAccountInfo(LoginActivityTF.this, mAccount, mPassword);
                gotoHomeActivity();
            } else {
                dissmissLoadingDialog();
                String error = getString(R.string.error_account_info);
                // Only the exact account-info error text is shown inline on the password field;
                // any other description goes to a bottom toast.
                if (error.equals(describe)) {
                    edPassword.setError(getString(R.string.error_account_info));
                } else {
                    ToastUtil.shwoBottomToast(LoginActivityTF.this, describe);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tf);
        ButterKnife.bind(this);
        checkToken = false;
        // Order matters: initData loads the stored account that initEvent writes into the field,
        // and reads the extra that checkUpdate consults.
        initData();
        initEvent();
        checkUpdate();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mUpdateInfoElement = new UpdateInfoElement();
        mLoginElement = new LoginElement();
        if (null != intent) {
            // A true error_login_time_out extra queues the timeout toast with a 500 ms delay; an
            // absent or false extra shows nothing.
            if(intent.hasExtra("error_login_time_out")){
               if( intent.getBooleanExtra("error_login_time_out",false)){
                   mHandler.sendEmptyMessageDelayed(0,500);
               }
            }
            if (intent.hasExtra("key_show_update_dialog")) {
                showUpdateDialog = intent.getBooleanExtra("key_show_update_dialog", true);
            }
        }
        //获取上次登陆的账号密码
        String[] user = Utils.getAccountInfo(this);
        mAccount = user[0];
        mPassword = user[1];
    }


    @OnClick(R.id.btn_login_activity_login)
    public void login() {
        // Repeated fast taps are ignored, so one tap sends one login even before the loading
        // dialog appears.
        if (!Utils.isFastDoubleClick()) {
            loginAccount();
        }
    }

    @OnClick(R.id.tv_forgetpwd_activity_login)
    public void forgetPassword() {
        if (!Utils.isFastDoubleClick()) {
            // Opens the same screen as regist, but with key_is_register set to false.
            Intent intent = new Intent(LoginActivityTF.this, RegisterActivityNew.class);
            intent.putExtra("key_is_register", false);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_regist_activity_guide1)
    public void regist() {
        if (!Utils.isFastDoubleClick()) {
            // Clears the first-in flag and lifts fullscreen before opening the register screen.
            // Above API 16 this clears FLAG_FULLSCREEN; on 16 and below it resets the system UI
            // visibility instead.
            Utils.setFirstIn(this, false);
            Intent intent = new Intent(LoginActivityTF.this, RegisterActivityNew.class);
            intent.putExtra("key_is_register", true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                int uiOption = View.SYSTEM_UI_FLAG_VISIBLE;
                decorView.setSystemUiVisibility(uiOption);
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_change_config)
    public void changeConfig() {
        ChangeConfigUtil.changeConfig(this);
    }

    private void initEvent() {
        edAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the account also empties the password. That setText fires the password
                // watcher, which marks the password empty, so the button stays disabled.
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyAccount = true;
                    edPassword.setText("");
                } else {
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
        // Runs after both watchers are attached, so a restored account marks itself non-empty. The
        // password field is still empty, so the button stays disabled until a password is typed.
        if (!TextUtils.isEmpty(mAccount)) {
            edAccount.setText(mAccount);
            edAccount.setSelection(edAccount.getText().length());
        }
    }

    private void updateBtnLogin() {
        if (isEmptyAccount || isEmptyPassWord) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    private void loginAccount() {
        // Values are trimmed before sending, so " user " is sent as "user". The watchers test the
        // untrimmed text, so a field of only spaces still enables the button.
        mAccount = edAccount.getText().toString().trim();
        mPassword = edPassword.getText().toString().trim();
        showLoadingDialog();
        mLoginElement.setParams(mAccount, mPassword);
        String pkName = this.getPackageName();
        // If the package lookup fails, the trace is printed and the version is not set.
        try {
            mLoginElement.setcVersion(this.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Added before login is called, so a status change raised during the call still reaches
        // the listener.
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mAccount, mPassword, false);
    }

    private void checkUpdate() {
        // After a completed earlier check, the cached result decides the notice, which shows only
        // if an update is needed and the caller did not suppress it. Without one, the server is
        // asked.
        if (PreferencesUtils.getCheckUpdateCompleted(this)) {
            if (showUpdateDialog && PreferencesUtils.getIsNeedUpdate(this)) {
                UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(this));
                updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(this));
                updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(this));
                updateNoticeDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");
                // Cleared so gotoHomeActivity forwards false and this screen does not show the
                // notice again.
                showUpdateDialog = false;
            }
        } else {
            getUpdateInfo();
        }
    }


    private void getUpdateInfo() {
        mUpdateInfoElement.setmToken("");
        try {
            String pkName = this.getPackageName();
            mUpdateInfoElement.setcVersion(this.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A normal response means no update: the check is recorded as done with no update
                // needed.
                PreferencesUtils.putCheckUpdateCompleted(LoginActivityTF.this, true);
                PreferencesUtils.putIsNeedUpdate(LoginActivityTF.this, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An unknown-status error carries the update. Its code, describe text and data are
                // stored for later checkUpdate calls, and the notice is shown. Any other error
                // marks the check incomplete, so the next creation of this screen asks again.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    PreferencesUtils.putCheckUpdateCompleted(LoginActivityTF.this, true);
                    PreferencesUtils.putIsNeedUpdate(LoginActivityTF.this, true);
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(LoginActivityTF.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(LoginActivityTF.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(LoginActivityTF.this, updateException.getData());
                    UpdateNoticeDialog checkDialog = new UpdateNoticeDialog();
                    checkDialog.setVolleyError(volleyError);
                    // The answer may come after the screen saved its state; the notice then shows
                    // when the screen returns.
                    getSupportFragmentManager().beginTransaction().add(checkDialog, "UpdateNoticeDialog").commitAllowingStateLoss();
                    showUpdateDialog = false;
                } else {
                    PreferencesUtils.putCheckUpdateCompleted(LoginActivityTF.this, false);
                }
            }
        }));
    }

    /**
     * 跳转至首页，需要时先跳转至通行码页面
     */
    public void gotoHomeActivity() {
        Intent intent;
        // The pass-code screen opens only when both the cached status and the login info's
        // show-pass flag equal "1". Status "1" with showPass "0", or status "0", leads to
        // HomeActivity.
        if (CacheUtils.getStatus().equals("1")) {
            if (LoginCacheUtil.getLoginInfo().getShowPass().equals("1")) {
                intent = new Intent(LoginActivityTF.this, ShowPassCodeActivity.class);
            } else {
                intent = new Intent(LoginActivityTF.this, HomeActivity.class);
            }
        } else {
            intent = new Intent(LoginActivityTF.this, HomeActivity.class);
        }
        intent.putExtra("key_show_update_dialog", showUpdateDialog);
        // Other tracked activities are closed first, then the next screen starts and this one
        // finishes.
        ActivityUtils.getInstance().exitAllExcept(this);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending login and update requests are cancelled, the login listener removed and the
        // timeout toast dropped, so their callbacks cannot reach a destroyed activity.
        mLoginElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        mHandler.removeCallbacksAndMessages(null);
    }

}
