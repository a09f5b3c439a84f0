package com.evritor.community.passphrase;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The text of the pass QR code that the door readers scan.
 */
public class EncodeUtil {

    /**
     * The code type followed by Base64 of "userId|passCode|appVersion", e.g. "B" + "VTAwMXwx...".
     */
    public static String encodeKey(String userId, String passCode, String type, String appVersion) {
        String content = userId + "|" + passCode + "|" + appVersion;
        // NO_WRAP keeps the Base64 on one line, so the QR text has no line breaks.
        return type + Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
