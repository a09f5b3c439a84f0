/*
 * Changes the account's phone in two network steps, both sent through the application-wide request
 * queue. checkAndGetAuthCode sends an SMS code to the typed number. bindPhone sends that number
 * together with the code, and on success it updates the cached login info. Each request reads its
 * parameters from a reusable element object: the token is set once in onCreate and the per-call
 * values are set just before sending. onDestroy cancels whatever is still pending for either
 * element.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.ChangePhoneElement;
import com.evritor.community.download.GetAuthCodeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

/**
 * 更换手机号: an SMS code goes to the new phone, and with that code the account is bound to it;
 * a bound phone returns RESULT_OK.
 */
public class ChangePhoneActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; they are null until then.
     */
    ImageView imgBack;
    TextView tvTitle;
    Button btnGetAuthCode;
    EditText etPhone;
    EditText etAuthcode;
    Button btnConfirm;

    /**
     * Hold each request's parameters, and are also what onDestroy passes to cancel pending
     * requests.
     */
    private GetAuthCodeElement mGetAuthCodeElement;
    private ChangePhoneElement mChangePhoneElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        ViewUtil.visiable(imgBack);
        tvTitle.setText(R.string.title_change_phone);
        mGetAuthCodeElement = new GetAuthCodeElement();
        // The new phone must not belong to an account yet, as when registering.
        mGetAuthCodeElement.setType(false);
        mChangePhoneElement = new ChangePhoneElement();
        // The token is read once, when the screen is created.
        mChangePhoneElement.setFixedParams(CacheUtils.getToken());
    }

    public void back() {
        finish();
    }

    public void checkAndGetAuthCode() {
        // Trimmed so that spaces around the number don't fail the isMobileNO check.
        String phone = etPhone.getText().toString().trim();
        if (!Utils.isMobileNO(phone)) {
            ToastUtil.shwoBottomToast(this, "请输入正确的手机号!");
            return;
        }
        mGetAuthCodeElement.setParams(phone);
        // Disabled while the request is pending and re-enabled on both success and error, so that
        // no second SMS can be asked for while waiting.
        btnGetAuthCode.setEnabled(false);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetAuthCodeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                btnGetAuthCode.setEnabled(true);
                ToastUtil.shwoBottomToast(ChangePhoneActivity.this, "验证码已发送");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                btnGetAuthCode.setEnabled(true);
                VolleyErrorHelper.handleError(volleyError, ChangePhoneActivity.this);
            }
        }));
    }

    public void bindPhone() {
        // Read again from the field rather than kept from the code request; a number edited after
        // the code was sent is what gets bound.
        String phone = etPhone.getText().toString().trim();
        String authCode = etAuthcode.getText().toString().trim();
        if (!Utils.isMobileNO(phone)) {
            ToastUtil.shwoBottomToast(this, "请输入正确的手机号!");
            return;
        }
        // Only emptiness is checked here; whether the code is right is decided by the server.
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.shwoBottomToast(this, "请输入验证码!");
            return;
        }
        // Replaces the previous call's values, so a retry after an error sends the current field
        // contents.
        mChangePhoneElement.setParams(phone, authCode);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mChangePhoneElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ChangePhoneActivity.this, "绑定成功!");
                // as on the server: the account screen shows the phone from the cache
                CacheUtils.getLoginInfo().setTel(phone);
                // PersonalDetailActivity calls showLoginInfo on RESULT_OK for its phone request,
                // so this result makes it show the phone just cached.
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // The extra text is handed to the error helper for this request's failure.
                VolleyErrorHelper.handleError(volleyError, ChangePhoneActivity.this, "绑定失败!");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled, because either may still be pending when the screen closes.
        MyApplication.getInstance().cancelPendingRequests(mGetAuthCodeElement);
        MyApplication.getInstance().cancelPendingRequests(mChangePhoneElement);
        super.onDestroy();
    }
}
