package com.evritor.community.passphrase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the user's pass code from the private values the server pushed (Utils.savePassCode), so a
 * code can be shown also while offline. The n-th code is HMAC-SHA1(privateVal,
 * privateNum + ":" + n) cut to CODE_DIGITS digits; a new code follows every UPDATE_INTERVAL and on
 * updateForce, and the listener hears each one.
 */
public class GenerateCodeUtil {

    private static final String TAG = "GenerateCodeUtil";

    // 通行码位数
    private static final int CODE_DIGITS = 8;
    // 通行码自动更新间隔
    private static final long UPDATE_INTERVAL = 60 * 1000;

    public interface PassCodeChangedListener {
        void onPassCodeChanged(String passCode);
    }

    /**
     * init must run before updatePassCode, because update reads the saved values through sContext.
     */
    private static Context sContext;
    private static Handler sHandler;
    private static PassCodeChangedListener sListener;
    /**
     * Goes up by one with each code and is never reset, not even by destroy.
     */
    private static int sIndex = 0;

    private static final Runnable sUpdateTask = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Hands the listener a new code now and then at every interval, until destroy.
     */
    public static void updatePassCode(PassCodeChangedListener listener) {
        sListener = listener;
        update();
    }

    /**
     * A new code now, e.g. after the code was used at a door or new private values came; the
     * interval starts again.
     */
    public static void updateForce() {
        if (sListener != null) {
            update();
        }
    }

    /**
     * Stops the updates; the listener is let go.
     */
    public static void destroy() {
        if (sHandler != null) {
            sHandler.removeCallbacks(sUpdateTask);
        }
        sListener = null;
    }

    private static void update() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        // Cancels the pending tick, so a forced update restarts the 60-second interval.
        sHandler.removeCallbacks(sUpdateTask);
        String[] passCode = Utils.getPassCode(sContext);
        if (TextUtils.isEmpty(passCode[0])) {
            // No private values yet: the first push of the connection brings them.
            LogUtils.i(TAG, "no private values yet");
            return;
        }
        // Each code gets a new index, so consecutive codes come from different HMAC inputs.
        sIndex++;
        String code = generate(passCode[0], passCode[1], sIndex);
        if (code != null && sListener != null) {
            sListener.onPassCodeChanged(code);
        }
        // The next tick is scheduled only after a code is made. With no values, updates stop until
        // updateForce or updatePassCode.
        sHandler.postDelayed(sUpdateTask, UPDATE_INTERVAL);
    }

    private static String generate(String privateVal, String privateNum, int index) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(privateVal.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal((privateNum + ":" + index).getBytes(StandardCharsets.UTF_8));
            // 动态截取 (RFC 4226)
            int offset = hash[hash.length - 1] & 0x0f;
            // offset is 0 to 15, so offset + 3 is at most 18, inside the 20-byte SHA-1 hash. The
            // 0x7f mask keeps binary non-negative.
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            // 10^8 = 100000000, which still fits in an int.
            int modulo = 1;
            for (int i = 0; i < CODE_DIGITS; i++) {
                modulo *= 10;
            }
            // For example, binary 1234567890 gives 34567890.
            String code = String.valueOf(binary % modulo);
            // For example, 123 becomes 00000123.
            while (code.length() < CODE_DIGITS) {
                code = "0" + code;
            }
            return code;
        } catch (GeneralSecurityException e) {
            LogUtils.e(TAG, "generate:" + e);
            return null;
        }
    }
}
