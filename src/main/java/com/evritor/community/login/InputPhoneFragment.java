/*
 * First page of password recovery. It checks the typed phone locally and asks the server to send
 * it an SMS code. On success it posts a fragment event with the phone for page 1, then an activity
 * event that scrolls the pager there. The button is disabled while a request is out and enabled
 * again on either answer, and a request still pending when the view goes is cancelled.
 */
package com.evritor.community.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetAuthCodeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

import de.greenrobot.event.EventBus;

/**
 * First page of finding the password (RegisterActivity1): the phone gets an SMS code, then the
 * pager moves on to the code page, which is handed the phone.
 */
public class InputPhoneFragment extends BaseFragment {
    private EditText edInputPhoneNumber;
    private View btnGetauth;
    private GetAuthCodeElement mGetAuthCodeElement = new GetAuthCodeElement();

    public static InputPhoneFragment getInstance() {
        return new InputPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_input_phone, container, false);
        edInputPhoneNumber = (EditText) root.findViewById(R.id.ed_input_phone_number_fragment_input_phone);
        btnGetauth = root.findViewById(R.id.btn_getauth_fragment_input_phone);
        btnGetauth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAuth();
            }
        });
        return root;
    }

    /**
     * 获取验证码, for a phone that has an account.
     */
    private void getAuth() {
        // Final so the response listener can put it into the event.
        final String phoneNum = edInputPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.shwoBottomToast(getActivity(), "请输入手机号码");
            return;
        }
        // Empty and malformed numbers each get their own toast and send nothing.
        if (!Utils.isMobileNO(phoneNum)) {
            ToastUtil.shwoBottomToast(getActivity(), "请输入正确的手机号码");
            return;
        }
        showLoadingDialog();
        // Stays disabled until the server answers, so repeated taps cannot send several requests.
        btnGetauth.setEnabled(false);
        // The same element serves every request, and onDestroyView cancels pending requests by it;
        // its type flag is set before the phone.
        mGetAuthCodeElement.setType(true);
        mGetAuthCodeElement.setParams(phoneNum);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetAuthCodeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                btnGetauth.setEnabled(true);
                ToastUtil.shwoBottomToast(getActivity(), "验证码已发送,请注意查收");
                // Posted before the scroll event, so the code page, once registered, already has
                // the phone when the scroll event is delivered. A fresh StringBuilder is made for
                // each success.
                RegisterEvent phoneEvent = new RegisterEvent(RegisterEvent.FRAGMENT_EVENT_TYPE);
                phoneEvent.setScrollTo(1);
                phoneEvent.setPhoneBuilder(new StringBuilder(phoneNum));
                EventBus.getDefault().post(phoneEvent);
                RegisterEvent scrollEvent = new RegisterEvent(RegisterEvent.ACTIVITY_EVENT_TYPE);
                scrollEvent.setScrollTo(1);
                EventBus.getDefault().post(scrollEvent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                btnGetauth.setEnabled(true);
                // On failure the button is enabled again, and the error is shown with a fixed
                // fallback message.
                VolleyErrorHelper.handleError(volleyError, getActivity(), "获取验证码失败");
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still queued for this element once the view is gone.
        MyApplication.getInstance().cancelPendingRequests(mGetAuthCodeElement);
    }
}
