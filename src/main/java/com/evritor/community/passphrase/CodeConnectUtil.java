package com.evritor.community.passphrase;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

/**
 * The pass-code push connection, SERVER_PASS_CODE_PUSH/02/token?codeType=type. The server pushes
 * PassCodePushModel texts: "connect" when the connection opens and "updateQrVal" bring the private
 * values the pass code is made from, which are kept here before the listener gets the text;
 * "openDoor" tells what a door did with the code.
 */
public class CodeConnectUtil {

    private static final String TAG = "CodeConnectUtil";

    // 重连间隔
    private static final long RECONNECT_DELAY = 5 * 1000;
    // WebSocketHandler.onClose: 连接不上
    private static final int CLOSE_CANNOT_CONNECT = 2;

    public interface CodeConnectListener {
        /**
         * The connection could not be opened.
         */
        void onFailed();

        /**
         * The connection closed; selfClose when closeConnection asked for it.
         */
        void onClose(boolean selfClose);

        void onTextMessage(String payload);
    }

    /**
     * One connection for the whole app, made on first getInstance.
     */
    private static CodeConnectUtil sInstance;

    /**
     * Uses the main looper, so reconnects run on the UI thread whichever thread calls
     * tryReconnection.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final WebSocketConnection mConnection = new WebSocketConnection();
    private CodeConnectListener mListener;
    private int mCodeType;
    /**
     * Set by closeConnection and cleared by openConnection. onClose and tryReconnection read it to
     * tell a requested close from a dropped one.
     */
    private boolean mSelfClose = false;

    private final Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            openConnection();
        }
    };

    private final WebSocketHandler mHandlerSocket = new WebSocketHandler() {
        @Override
        public void onOpen() {
            LogUtils.i(TAG, "打开长连接>>>>>>");
        }

        @Override
        public void onClose(int code, String reason) {
            LogUtils.e(TAG, "<<<<<<关闭长连接,code:" + code + ",reason:" + reason);
            if (mListener == null) {
                return;
            }
            // A failure to connect is reported as onFailed only when no close was requested. Every
            // other close goes to onClose.
            if (code == CLOSE_CANNOT_CONNECT && !mSelfClose) {
                mListener.onFailed();
            } else {
                mListener.onClose(mSelfClose);
            }
        }

        @Override
        public void onTextMessage(String payload) {
            LogUtils.i(TAG, "<<<<<<收到推送>>>>>>,内容为:" + payload);
            // The values are saved first, so a code made in response to this text already uses
            // them.
            savePrivateValues(payload);
            if (mListener != null) {
                mListener.onTextMessage(payload);
            }
        }
    };

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized CodeConnectUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CodeConnectUtil();
        }
        return sInstance;
    }

    /**
     * The code type the server is told when the connection opens: the pass-code page sets 1, and
     * 0 once a log-in has finished while its code was shown.
     */
    public void setCodeType(int codeType) {
        mCodeType = codeType;
    }

    public void setCodeConnectListener(CodeConnectListener listener) {
        mListener = listener;
    }

    /**
     * Opens the connection for the logged-in user; nothing when it is open already.
     */
    public void openConnection() {
        // Drops a pending reconnect, so a manual open and the timer do not both connect.
        mHandler.removeCallbacks(mReconnectTask);
        if (mConnection.isConnected()) {
            return;
        }
        mSelfClose = false;
        // The token and code type are read at each open, so a new log-in or setCodeType takes
        // effect on the next connection, e.g. ".../02/<token>?codeType=1".
        String uri = ConfigUtils.SERVER_PASS_CODE_PUSH + "/02/" + CacheUtils.getToken() + "?codeType=" + mCodeType;
        try {
            mConnection.connect(uri, mHandlerSocket);
        } catch (WebSocketException e) {
            LogUtils.e(TAG, "openConnection:" + e);
            if (mListener != null) {
                mListener.onFailed();
            }
        }
    }

    /**
     * Closes the connection (an open one ends with onClose(true)); no reconnection follows.
     */
    public void closeConnection() {
        mHandler.removeCallbacks(mReconnectTask);
        mSelfClose = true;
        // The flag is set before disconnect so the resulting onClose reports selfClose as true.
        mConnection.disconnect();
    }

    /**
     * Closes the connection and lets the listener go, when the page is gone.
     */
    public void close() {
        closeConnection();
        mListener = null;
    }

    /**
     * Opens the connection again after RECONNECT_DELAY, unless it was closed on purpose meanwhile.
     */
    public void tryReconnection() {
        // There is no reconnect after closeConnection until openConnection clears the flag.
        if (mSelfClose) {
            return;
        }
        // Only one reconnect is ever pending. A second call restarts the 5000 ms wait.
        mHandler.removeCallbacks(mReconnectTask);
        mHandler.postDelayed(mReconnectTask, RECONNECT_DELAY);
    }

    private void savePrivateValues(String payload) {
        try {
            PassCodePushModel model = new Gson().fromJson(payload, PassCodePushModel.class);
            // Texts without a privateVal leave the saved values as they were.
            if (model != null && !TextUtils.isEmpty(model.getPrivateVal())) {
                Utils.savePassCode(MyApplication.getInstance(), model.getPrivateVal(), model.getPrivateNum());
                GenerateCodeUtil.updateForce();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "推送内容有误:" + e);
        }
    }
}
