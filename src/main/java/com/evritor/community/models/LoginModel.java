/*
 * Holds the app's single log-in state and runs the log-in request through the shared Volley queue.
 * A log-in marks the state loading. The response or error then ends it as logged in, as logged out
 * with a reason, or, when allowed and the server was not reached, as offline from the last kept
 * log-in. Starting a log-in cancels the one before, so only the newest counts. Listeners are told
 * each finished change with the old and new status and a describe text.
 */
package com.evritor.community.models;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetLogin;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The log-in state of the app. A log-in moves it to loading, then to logged in, or back to logged
 * out with the server's describe; when the server can't be reached and an offline log-in is
 * allowed, the last successful log-in is used instead (offline). Listeners hear how it ended.
 */
public class LoginModel {

    private static final String TAG = "LoginModel";

    /**
     * isLogin is true only for STATUS_LOGIN, so an offline log-in is not counted there;
     * isOfflineLogin reports it.
     */
    public static final int STATUS_LOGOUT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOGIN = 2;
    public static final int STATUS_OFFLINE_LOGIN = 3;

    public interface LoginStatusChangedListener {
        void onLoginStatusChanged(int before, int after, String describe);
    }

    private static LoginModel sInstance;

    private Context mContext;
    private int mStatus = STATUS_LOGOUT;
    private LoginElement mLoginElement;
    private final List<LoginStatusChangedListener> mListeners = new ArrayList<>();

    public static synchronized LoginModel getInstance() {
        if (sInstance == null) {
            sInstance = new LoginModel();
        }
        return sInstance;
    }

    /**
     * Must run before any log-in error is handled, because the error path reads its message string
     * from this context.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The log-in at start: falls back to the last log-in when the server can't be reached.
     */
    public void login(String account, String password) {
        login(account, password, true);
    }

    public void login(String account, String password, final boolean offlineEnable) {
        // A log-in still in flight is cancelled, so only the latest request reports a result.
        if (mLoginElement != null) {
            MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        }
        mLoginElement = new LoginElement();
        mLoginElement.setParams(account, password);
        mLoginElement.setcVersion(CacheUtils.getAppVersion());
        // Listeners hear the outcome only: the screens add theirs just before a log-in.
        mStatus = STATUS_LOADING;
        // The callbacks use this captured element, not the field, so each parses the request it
        // belongs to.
        final LoginElement element = mLoginElement;
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(element, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                element.parseResponseData(response);
                RetLogin.LoginInfo info = element.getRet().getInfo();
                // The user is stored with CacheUtils and also kept by LoginCacheUtil, which the
                // offline path below reads.
                CacheUtils.setLoginInfo(info);
                LoginCacheUtil.setLoginInfo(info);
                setStatus(STATUS_LOGIN, "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(TAG, "login failed:" + error);
                // An UnkonwStatusException carries a status of the server's own, so this never
                // falls back to offline: such an answer ends logged out with the server's
                // describe.
                if (error instanceof UnkonwStatusException) {
                    setStatus(STATUS_LOGOUT, ((UnkonwStatusException) error).getDescribe());
                    return;
                }
                RetLogin.LoginInfo last = LoginCacheUtil.getLoginInfo();
                // With offlineEnable true and a kept log-in, a timeout ends in
                // STATUS_OFFLINE_LOGIN with that user stored in CacheUtils; with none kept, or
                // offlineEnable false, it ends logged out.
                if (offlineEnable && last != null) {
                    CacheUtils.setLoginInfo(last);
                    setStatus(STATUS_OFFLINE_LOGIN, mContext.getString(R.string.error_network));
                } else {
                    setStatus(STATUS_LOGOUT, mContext.getString(R.string.error_network));
                }
            }
        }));
    }

    public void logout() {
        if (mLoginElement != null) {
            MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        }
        // Only the CacheUtils log-in is cleared; the one LoginCacheUtil keeps stays.
        CacheUtils.setLoginInfo(null);
        setStatus(STATUS_LOGOUT, "");
    }

    public boolean isLogin() {
        return mStatus == STATUS_LOGIN;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }

    public boolean isOfflineLogin() {
        return mStatus == STATUS_OFFLINE_LOGIN;
    }

    public void addLoginStatusChangedListener(LoginStatusChangedListener listener) {
        // Listeners are compared with equals, so adding the same object twice keeps one entry,
        // while distinct objects are all kept.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLoginStatusChangedListener(LoginStatusChangedListener listener) {
        mListeners.remove(listener);
    }

    private void setStatus(int status, String describe) {
        // Listeners are told even when the status does not change: a logout while already logged
        // out gives before and after both STATUS_LOGOUT.
        int before = mStatus;
        mStatus = status;
        // Listeners often remove themselves while they are told.
        for (LoginStatusChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onLoginStatusChanged(before, status, describe);
        }
    }
}
