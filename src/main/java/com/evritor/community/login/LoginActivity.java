/*
 * Signs a user in with account and password, starting with the last saved account filled in. The
 * log-in button rejects empty fields with a toast, then asks the shared LoginModel to log in with
 * no offline fallback. A one-off status listener waits for the outcome. On success it saves the
 * account and password, closes the other activities, opens the home screen and finishes; otherwise
 * it shows the message the model passed on.
 */
package com.evritor.community.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.ChangeConfigUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

/**
 * The older log-in screen: account and password with clear icons, the server switch and log-in.
 */
public class LoginActivity extends BaseSwipBackAppCompatActivity {
    ImageView mImgBackActionBarTop;
    TextView mTvTitleActionBarTop;
    Button btnLogin;
    ImageView ivClearUserName;
    ImageView ivClearPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nobody is logged in yet on this screen.
        checkToken = false;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mTvTitleActionBarTop.setText(R.string.login_login);
        // Index 0 of the saved account info is the account; when nothing was saved it is null and
        // the field stays empty.
        String[] user = Utils.getAccountInfo(this);
        if (user[0] != null) {
            getAccountView().setText(user[0]);
        }
        // The binding gives the button no handler.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private EditText getAccountView() {
        return (EditText) findViewById(R.id.ed_account_activity_login);
    }

    private EditText getPasswordView() {
        return (EditText) findViewById(R.id.ed_password_activity_login);
    }

    /**
     * 返回
     */
    public void onClick(View view) {
        if (view.getId() == R.id.img_back_action_bar_top) {
            finish();
        }
    }

    /**
     * Empties the password too, so switching to another account always starts with an empty
     * password field.
     */
    public void clearUserName() {
        getAccountView().setText("");
        getPasswordView().setText("");
    }

    public void clearPassWord() {
        getPasswordView().setText("");
    }

    public void changeConfig() {
        ChangeConfigUtil.changeConfig(this);
    }

    private void login() {
        // Both values are trimmed, so " abc " is sent and later saved as "abc", and a field
        // holding only spaces counts as empty.
        final String account = getAccountView().getText().toString().trim();
        final String password = getPasswordView().getText().toString().trim();
        if (account.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入账号!");
            return;
        }
        if (password.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入密码!");
            return;
        }
        showLoadingDialog();
        // A new listener object is made on each click, and it is registered before login() starts
        // the request, so it is in place when the result arrives.
        LoginModel.getInstance().addLoginStatusChangedListener(new LoginModel.LoginStatusChangedListener() {
            @Override
            public void onLoginStatusChanged(int before, int after, String describe) {
                // login() itself first reports the loading state.
                if (LoginModel.getInstance().isLoading()) {
                    return;
                }
                // The listener removes itself on the first state that is not loading, so it acts
                // on one outcome only.
                LoginModel.getInstance().removeLoginStatusChangedListener(this);
                dissmissLoadingDialog();
                if (LoginModel.getInstance().isLogin()) {
                    Utils.saveAccountInfo(LoginActivity.this, account, password);
                    // Every other open activity is closed before home opens, and finish then
                    // closes this one, so back from home does not lead to a log-in screen.
                    ActivityUtils.getInstance().exitAllExcept(LoginActivity.this);
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    finish();
                } else {
                    ToastUtil.shwoBottomToast(LoginActivity.this, describe);
                }
            }
        });
        // offlineEnable is false, so an unreachable server ends logged out with the network
        // message instead of using the last cached log-in.
        LoginModel.getInstance().login(account, password, false);
    }
}
