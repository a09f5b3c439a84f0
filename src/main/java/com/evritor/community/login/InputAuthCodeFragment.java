/*
 * Second page of the password-recovery pager. It learns the phone from an EventBus event posted by
 * the phone page and sends that phone with the typed code to the server. On success it posts two
 * events: one telling the activity to scroll to page 2, and one handing the phone to that page.
 * Bus registration lasts from onCreateView to onDestroyView, so the phone event is only received
 * while the view exists.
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
import com.evritor.community.download.CheckAuthCodeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Second page of finding the password (RegisterActivity1): the SMS code of the phone the first page
 * hands on, checked by the server; then the pager moves on to SetPassWordFragment (page 2), which
 * is handed the phone.
 */
public class InputAuthCodeFragment extends BaseFragment {
    private EditText mEnterAuthCode;
    /**
     * Set only by onEvent and read by checkAuthCode, so the phone event has to arrive before the
     * button is tapped.
     */
    private StringBuilder mPhoneBuilder;
    private CheckAuthCodeElement mCheckAuthCodeElement = new CheckAuthCodeElement();

    public static InputAuthCodeFragment getInstance() {
        return new InputAuthCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_input_auth_code, container, false);
        mEnterAuthCode = (EditText) root.findViewById(R.id.enter_auth_code);
        root.findViewById(R.id.btn_next_fragment_input_auth_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAuthCode();
            }
        });
        // Paired with the unregister in onDestroyView, so the subscription follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * The phone the code was sent to, from the first page.
     */
    public void onEvent(RegisterEvent event) {
        // Takes only fragment-type events aimed at page 1 that carry a phone. The fragment-type
        // event this page itself posts for page 2 is ignored here.
        if (event.getEventType() == RegisterEvent.FRAGMENT_EVENT_TYPE && event.getScrollTo() == 1
                && event.getPhoneBuilder() != null) {
            mPhoneBuilder = event.getPhoneBuilder();
        }
    }

    private void checkAuthCode() {
        String authCode = mEnterAuthCode.getText().toString().trim();
        // An empty or blank code is stopped locally with a toast, and no request is sent.
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.shwoBottomToast(getActivity(), "请输入验证码");
            return;
        }
        showLoadingDialog();
        mCheckAuthCodeElement.setParams(mPhoneBuilder.toString(), authCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCheckAuthCodeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // The activity-type event moves the pager, and the fragment-type one carries the
                // phone to page 2. Both pass the same builder object, not a copy.
                RegisterEvent scrollEvent = new RegisterEvent(RegisterEvent.ACTIVITY_EVENT_TYPE);
                scrollEvent.setScrollTo(2);
                EventBus.getDefault().post(scrollEvent);
                RegisterEvent phoneEvent = new RegisterEvent(RegisterEvent.FRAGMENT_EVENT_TYPE);
                phoneEvent.setScrollTo(2);
                phoneEvent.setPhoneBuilder(mPhoneBuilder);
                EventBus.getDefault().post(phoneEvent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // On an error the page stays where it is, so the user can correct the code and try
                // again.
                VolleyErrorHelper.handleError(volleyError, getActivity(), R.string.error_network);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(mCheckAuthCodeElement);
    }
}
