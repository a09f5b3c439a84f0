/*
 * One shared instance holds one connectivity receiver and one log-in listener. On each broadcast
 * with a network up while the log-in is offline, the receiver attaches the listener and logs in
 * again with the saved account. The listener waits until loading ends, then detaches itself, and
 * posts the refresh event only if the log-in succeeded.
 */
package com.evritor.community.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.models.LoginModel;

import de.greenrobot.event.EventBus;

/**
 * Watches the network while the home screen is up. When the network comes back after an offline
 * log-in, the saved account logs in again; once it has, the screens hear it
 * ("type_login_success_by_network_reconnect") and load what they missed.
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";
    private static NetworkUtils sInstance;

    /**
     * Keeps registration to once, and stops an unregister of a receiver that is not registered,
     * which throws IllegalArgumentException.
     */
    private boolean mRegistered = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Utils.isNetworkConnected(context)) {
                LogUtils.i(TAG, "网络断开");
                return;
            }
            LogUtils.i(TAG, "网络已连接");
            if (LoginModel.getInstance().isOfflineLogin()) {
                String[] account = Utils.getAccountInfo(context);
                // Both saved values that login takes must be present; otherwise no new log-in is
                // tried.
                if (!TextUtils.isEmpty(account[0]) && !TextUtils.isEmpty(account[1])) {
                    LoginModel.getInstance().addLoginStatusChangedListener(mLoginListener);
                    LoginModel.getInstance().login(account[0], account[1]);
                }
            }
        }
    };

    private final LoginModel.LoginStatusChangedListener mLoginListener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            // Changes while the attempt is still loading are skipped, so the listener stays
            // attached until the log-in ends.
            if (LoginModel.getInstance().isLoading()) {
                return;
            }
            LoginModel.getInstance().removeLoginStatusChangedListener(this);
            if (LoginModel.getInstance().isLogin()) {
                EventBus.getDefault().post(new HomeRefreshEvent("", "type_login_success_by_network_reconnect"));
            }
        }
    };

    public static synchronized NetworkUtils getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkUtils();
        }
        return sInstance;
    }

    public void registerReceiver(Context context) {
        if (!mRegistered) {
            // The application context outlives the screens, so the receiver is not tied to
            // whichever activity called.
            context.getApplicationContext().registerReceiver(mReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
    }

    public void unregisterReceiver(Context context) {
        if (mRegistered) {
            context.getApplicationContext().unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }
}
